/*
 * Request payload made of a request code string and a nested object carrying order type, grade id,
 * price, phone type and phone IP. All fields are public and are filled through the constructors.
 */
package com.example.feng.mybabyonline.bean;

public class OrderBean {

    public String requestCode;
    public ObjectBean object;


    public OrderBean(String requestCode, ObjectBean object) {
        this.requestCode = requestCode;
        this.object = object;
    }

    /**
     * Because the class is static, an ObjectBean can be built first and then passed into
     * OrderBean's constructor.
     */
    public static class ObjectBean {

        public int orderType;
        public int gradeId;
        public float price;
        public int phoneType;
        public String phoneIp;

        public ObjectBean(int orderType, int gradeId, float price, int phoneType, String phoneIp) {
            this.orderType = orderType;
            this.gradeId = gradeId;
            this.price = price;
            this.phoneType = phoneType;
            this.phoneIp = phoneIp;
        }
    }
}
