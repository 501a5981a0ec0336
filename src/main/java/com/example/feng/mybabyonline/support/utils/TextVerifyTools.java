/*
 * Validates user-entered text against a set of regular expressions and reports failures with short
 * toasts. Most checks read text from an EditText, or from the EditText inside a TextInputLayout.
 * Every pattern check goes through checkFormat, which requires the whole text to match. The check*
 * methods combine an emptiness test with one or more patterns and show a toast before returning
 * false, while the is* methods return a bare boolean. verifyEditText instead attaches a length cap
 * and a live too-short warning to a field.
 */
package com.example.feng.mybabyonline.support.utils;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本校验工具类
 */
public class TextVerifyTools {

    // 定义正则表达式
    public static final String PATTERN_PHONE_NUMBER = "^1(3|4|5|7|8)\\d{9}$";
    /**
     * Because checkFormat uses matches(), the whole input must satisfy one alternative, so this
     * accepts exactly 15 or exactly 18 digits; an 18-character ID ending in a letter is rejected.
     */
    public static final String PATTERN_ID_CARD      = "^\\d{15}|\\d{18}$";
    public static final String PATTERN_EMAIL        = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * Six to sixteen ASCII letters, digits or underscores; "abc_12" passes and "abc12" (five
     * characters) fails.
     */
    public static final String PATTERN_PASSWORD     = "^[0-9_a-zA-Z]{6,16}$";
    /**
     * One to twenty characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or a
     * digit; spaces are rejected.
     */
    public static final String PATTERN_BABY_NAME    = "^[\\u4E00-\\u9FA5A-Za-z0-9]{1,20}$";
    /**
     * Two to sixteen characters of any kind except line terminators, since '.' does not match them
     * by default.
     */
    public static final String PATTERN_GROUP_NAME   = "^.{2,16}$";
    /**
     * Either CJK ideographs only, or Latin words each followed by at most one whitespace
     * character; mixing the two scripts fails.
     */
    public static String PATTERN_NAME        = "^([\u4e00-\u9fa5]+|([a-zA-Z]+\\s?)+)$";
    public static String PSZ           = "[\\p{P}\\p{S}\\p{Z}]";  //过滤所有标点符号和空格
    public static String NotChinese    = "[^\u4e00-\u9fa5]";//用来匹配所有的非汉字的字符串
    public static String NoPoint       = "[\\p{P}]|[\\n\\s*\\r]";  //过滤所有标点符号和换行

    /**
     * Throwing here also blocks instantiation through reflection, so the class only holds static
     * helpers.
     */
    private TextVerifyTools() { /*cannot be instantiated*/ throw new UnsupportedOperationException("cannot be instantiated"); }

    /**
     * 验证输入的手机号是否合法
     *
     * @return 若手机号合法，返回true，否则返回false
     */
    public static boolean isPhoneNumber(EditText phone) {
        // The EditText overloads check a String snapshot of the text, while the TextInputLayout
        // overloads pass the live Editable; both use the same full-match check.
        return checkFormat(getEditableText(phone), PATTERN_PHONE_NUMBER);
    }

    public static boolean isPhoneNumber(TextInputLayout phone) {
        return checkFormat(getEditableText(phone), PATTERN_PHONE_NUMBER);
    }

    /**
     * 验证输入的邮箱账号是否合法
     *
     * @return 若邮箱号合法，返回true，否则返回false
     */
    public static boolean isEmail(EditText email) {
        return checkFormat(getEditableText(email), PATTERN_EMAIL);
    }

    public static boolean isEmail(TextInputLayout email) {
        return checkFormat(getEditableText(email), PATTERN_EMAIL);
    }

    /**
     * 验证输入的密码是否合法
     *
     * @return 若密码合法，返回true，否则返回false
     */
    public static boolean isPassword(EditText password) {
        return checkFormat(getEditableText(password), PATTERN_PASSWORD);
    }

    public static boolean isPassword(TextInputLayout password) {
        return checkFormat(getEditableText(password), PATTERN_PASSWORD);
    }

    /**
     * 验证输入的身份证号是否合法
     *
     * @return 若身份证号合法，返回true，否则返回false
     */
    public static boolean isIdCard(EditText id_card) {
        return checkFormat(getEditableText(id_card), PATTERN_ID_CARD);
    }

    public static boolean isIdCard(TextInputLayout id_card) {
        return checkFormat(getEditableText(id_card), PATTERN_ID_CARD);
    }

    /**
     * Compares the raw length, spaces included; with num 11, "1380000000" (10 characters) returns
     * false.
     */
    public static boolean checkedNumberLength(EditText editable, int num) {
        return editable.getText().length() == num;
    }

    public static boolean checkedNumberLength(TextInputLayout editable, int num) {
        return getEditableText(editable).length() == num;
    }

    /**
     * 判断是否有输入内容
     *
     * @return 若为空，返回true，否则返回false
     */
    public static boolean isEmpty(TextInputLayout et) {
        // Unlike the EditText overload, the text is not trimmed, so a field holding only spaces
        // counts as not empty.
        return TextUtils.isEmpty(getEditableText(et));
    }

    /**
     * 检验输入框
     *
     * @param strPatterns 正则表达式，如果strPattern全为null则说明只对输入框是否为空进行检验
     */
    public static boolean checkTextEditView(CharSequence editName, EditText editText, boolean isChecked, String... strPatterns) {
        // When isChecked is true, an empty field skips the emptiness toast and goes on to the
        // pattern checks, passing only if a pattern is empty or matches empty text.
        if (!isChecked && editText.getText().length() == 0) {
            ToastUtils.showShort(editName + " 不能为空！");
            return false;
        }
        for (String strPattern : strPatterns) {
            if (strPatterns.length == 1) {
                if (TextUtils.isEmpty(strPattern)) {
                    return true;
                } else if (!checkFormat(editText.getText(), strPattern)) {
                    ToastUtils.showShort(editName + " 格式不正确！");
                    return false;
                } else {
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(strPattern)) {
                    return true;
                } else if (checkFormat(editText.getText(), strPattern)) {
                    return true;
                }
            }
        }
        // Reached when no pattern matched, and also when strPatterns is empty, so a call with no
        // patterns never returns true.
        ToastUtils.showShort(editName + " 格式不正确！");
        return false;
    }

    /**
     * Same rules as checkTextEditView, applied to the layout's EditText; getEditText() is used
     * directly, so the layout must contain an EditText.
     */
    public static boolean checkTextInputLayout(CharSequence editName, TextInputLayout textInputLayout, boolean isChecked, String... strPatterns){
        EditText editText = textInputLayout.getEditText();
        if (!isChecked && editText.getText().length() == 0) {
            ToastUtils.showShort(editName + " 不能为空！");
            return false;
        }
        for (String strPattern : strPatterns) {
            if (strPatterns.length == 1) {
                if (TextUtils.isEmpty(strPattern)) {
                    return true;
                } else if (!checkFormat(editText.getText(), strPattern)) {
                    ToastUtils.showShort(editName + " 格式不正确！");
                    return false;
                } else {
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(strPattern)) {
                    return true;
                } else if (checkFormat(editText.getText(), strPattern)) {
                    return true;
                }
            }
        }
        ToastUtils.showShort(editName + " 格式不正确！");
        return false;
    }

    /**
     * 验证TextView是否有内容
     */
    public static boolean checkTextView(CharSequence editTextName, TextView editText){
        if (TextUtils.isEmpty(editText.getText())){
            ToastUtils.showShort(editTextName + " 不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 验证EditView是否有内容
     */
    public static boolean checkEditText(CharSequence editTextName, EditText editText){
        if (TextUtils.isEmpty(editText.getText())){
            ToastUtils.showShort(editTextName + " 不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 验证spinner是否有内容
     */
    public static boolean checkSpinner(CharSequence editTextName, Spinner spinner){
        // A selection whose text is empty or equals the placeholder literal counts as not chosen;
        // getSelectedItem() is dereferenced directly, so the spinner needs a selected item.
        if (TextUtils.isEmpty(spinner.getSelectedItem().toString()) || "请选择".equals(spinner.getSelectedItem().toString())){
            ToastUtils.showShort("您还未选择 " + editTextName);
            return false;
        }
        return true;
    }

    /**
     * 判断是否有输入内容
     *
     * @return 若为空，返回true，否则返回false
     */
    public static boolean isEmpty(EditText et) {
        // Whitespace is trimmed first, so "   " counts as empty.
        return TextUtils.isEmpty(et.getText().toString().trim());
    }

    private static CharSequence getEditableText(TextInputLayout et) {
        return et.getEditText().getText();
    }

    private static CharSequence getEditableText(EditText et) {
        return et.getText().toString();
    }

    /**
     * Hold the last compiled pattern and matcher; checkFormat overwrites both on every call.
     */
    private static Pattern p;
    private static Matcher m;

    /**
     * Compiles patternStr on each call and uses matches(), so the pattern must cover the whole
     * input, not a substring; a malformed pattern throws PatternSyntaxException.
     */
    public static boolean checkFormat(CharSequence str, String patternStr) {
        p = Pattern.compile(patternStr);
        m = p.matcher(str);
        return m.matches();
    }

    /**
      *@Description  封装EditText验证方法
      *@Params  EditText minLength, maxLength 最小长度和最大长度
     */
    public static void verifyEditText(final EditText et, final int minLength, final int maxLength , final boolean showToast) {
        // The filter stops typing or pasting beyond maxLength, while minLength only drives the
        // warning below; setFilters replaces any filters already on the field.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so while the text stays short each keystroke toasts
                // again; with minLength 6, typing "abc" shows three toasts.
                if (s.length() < minLength && showToast){
                    ToastUtils.showShort("输入字符长度不能小于"+minLength);
                }
            }
        });
    }

    /**
     * 判断字符串长度是否在min 和max中间
     * @param editTextName
     * @param min 最小值
     * @param max 最大值
     */
    public static boolean verifyEditTextLength(final EditText editTextName, final int min, final int max , String tag) {
        // Both bounds are inclusive: with min 2 and max 16, a 2-character text passes and a
        // 17-character text shows the range toast.
        int length = editTextName.getText().toString().length();
        if (min <= length && length <= max){
            return true;
        }else{
            ToastUtils.showShort(tag + "请输入:"+ min +"~"+max+"个字符");
            return false;
        }
    }

    /**
     * @function 根据资源id获取对应的字符串
     * @param context
     * @param name 字符串资源id
     * @return 资源对应的String
     */
    public static String intToString(Context context, int name){
        // An id with no matching string resource makes getString throw
        // Resources.NotFoundException.
        String change = context.getResources().getString(name);
        return change;
    }

}
