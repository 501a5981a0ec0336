/*
 * Checks the TextVerifyTools form rules and the relative time texts of CircleTimeUtils.timeLogic.
 * The rules read an EditText's text, so field() wraps each sample string in an EditText on the
 * Robolectric application.
 */
package com.example.feng.mybabyonline.support.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone, password and ID-card checks of the forms, and the time texts of the news lists. */
@RunWith(RobolectricTestRunner.class)
public class TextAndTimeRulesTest {

    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void formsAcceptOnlyWellFormedPhonesPasswordsAndIdCards() {
        // An 11-digit number starting 13 passes, while one starting 12 or having 10 digits fails;
        // a password of letters, digits and underscore passes at 7 characters but not at 5, and a
        // hyphen is refused.
        assertTrue(TextVerifyTools.isPhoneNumber(field("13812345678")));
        assertFalse(TextVerifyTools.isPhoneNumber(field("12812345678")));
        assertFalse(TextVerifyTools.isPhoneNumber(field("1381234567")));
        assertTrue(TextVerifyTools.isPassword(field("abc_123")));
        assertFalse(TextVerifyTools.isPassword(field("abc12")));
        assertFalse(TextVerifyTools.isPassword(field("abc-123")));
        // Both 18- and 15-digit ID numbers pass, while 16 digits fail; isEmpty counts a field of
        // spaces as empty.
        assertTrue(TextVerifyTools.isIdCard(field("110101199001011234")));
        assertTrue(TextVerifyTools.isIdCard(field("110101900101123")));
        assertFalse(TextVerifyTools.isIdCard(field("1101011990010112")));
        assertTrue(TextVerifyTools.isEmpty(field("   ")));

        // checkTextEditView returns false and shows a toast built from the label: "不能为空！" for
        // empty input, "格式不正确！" when the pattern fails; a valid number returns true.
        assertFalse(TextVerifyTools.checkTextEditView("手机号", field(""), false, TextVerifyTools.PATTERN_PHONE_NUMBER));
        assertEquals("手机号 不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(TextVerifyTools.checkTextEditView("手机号", field("123"), false, TextVerifyTools.PATTERN_PHONE_NUMBER));
        assertEquals("手机号 格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(TextVerifyTools.checkTextEditView("手机号", field("13812345678"), false, TextVerifyTools.PATTERN_PHONE_NUMBER));
    }

    @Test
    public void timesReadAsSecondsMinutesHoursDaysThenTheDate() {
        // now is read once and each offset sits away from a unit boundary, so the brief delay
        // before timeLogic reads the clock cannot change the text: 90 s floors to 1 minute, and
        // the extra second keeps 2 hours from dropping below 2.
        long now = System.currentTimeMillis();
        assertEquals("30秒前", CircleTimeUtils.timeLogic(now - 30_000));
        assertEquals("1分钟前", CircleTimeUtils.timeLogic(now - 90_000));
        assertEquals("2小时前", CircleTimeUtils.timeLogic(now - 2 * 3600_000L - 1000));
        assertEquals("昨天", CircleTimeUtils.timeLogic(now - 25 * 3600_000L));
        assertEquals("前天", CircleTimeUtils.timeLogic(now - 50 * 3600_000L));
        // Four days back is past 前天, so the text falls back to the month-day date, formatted here
        // the same way in the default time zone.
        long old = now - 4 * 24 * 3600_000L;
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(old)),
                CircleTimeUtils.timeLogic(old));
    }
}
