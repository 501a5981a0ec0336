/*
 * Nested callback interfaces let dialog code report a chosen item by position, a submit press, or
 * its dismissal back to the caller.
 */
package com.example.feng.mybabyonline.support.other;

public interface OnDialogSelectListener {
    interface OnSelectListener
    {
        /** 选择某一项
         * @param position
         */
        void onSelectListener(int position);

    }

    interface OnSubmitListener
    {
        /** 选择提交按钮,很明显，只有带提交按钮的对话框时才会使用
         */
        void onSubmitListener();

    }

    interface OnDissmissListener
    {
        /** 对话框消失后要进行的操作
         */
        void onDissmissListener();
    }
}
