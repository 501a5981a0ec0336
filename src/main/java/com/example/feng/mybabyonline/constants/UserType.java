/*
 * Integer codes that tell parent users (0) apart from teacher users (1).
 */
package com.example.feng.mybabyonline.constants;

public interface UserType {
    int USER_TYPE_PARENT=0;
    int USER_TYPE_TEACHER=1;
}
