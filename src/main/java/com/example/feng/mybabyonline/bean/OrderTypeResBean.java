/*
 * Serializable list of membership packages, read from the result_data field of the reply. Each
 * ResultDataBean carries an id, name, description and a price held as a double. Its selected flag
 * is the only field with a setter, so selection can be toggled in place while the rest stays as
 * loaded.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员套餐列表
 */
public class OrderTypeResBean implements Serializable {
    private List<ResultDataBean> result_data;

    public List<ResultDataBean> getResult_data() {
        return result_data;
    }

    /**
     * 会员套餐
     */
    public static class ResultDataBean implements Serializable {
        private int id;
        private String name;
        private String info;
        private double price;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public double getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
