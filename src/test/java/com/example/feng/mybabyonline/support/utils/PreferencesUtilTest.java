/*
 * Saves a User and a BabyInfo through PreferencesUtil and reads them back field by field through
 * the static getters, then clears the baby. The constructor takes the application context and has
 * to run before the static calls, so each test builds an instance first.
 */
package com.example.feng.mybabyonline.support.utils;

import android.app.Application;

import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The logged-in user and the default baby are kept field by field between starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesUtilTest {

    @Test
    public void userIsSavedAndRestored() {
        // The instance is discarded; only its construction matters here. Robolectric gives each
        // test a fresh application, so no user is stored yet and getUser returns null.
        new PreferencesUtil(RuntimeEnvironment.getApplication());
        assertNull(PreferencesUtil.getUser());
        User user = new User();
        user.setId("12");
        user.setPhone("13800000000");
        user.setPassword("secret");
        user.setUserName("妈妈");
        user.setUserIcon("a.png");
        user.setSex(1);
        user.setSchoolId(3);
        user.setSchoolType(1);
        user.setPermissionStat(2);
        // Every setter above has a matching assertion below, so a field that saveUser or getUser
        // drops fails the test.
        PreferencesUtil.saveUser(user);

        User saved = PreferencesUtil.getUser();
        assertEquals("12", saved.getId());
        assertEquals("13800000000", saved.getPhone());
        assertEquals("secret", saved.getPassword());
        assertEquals("妈妈", saved.getUserName());
        assertEquals("a.png", saved.getUserIcon());
        assertEquals(1, saved.getSex());
        assertEquals(3, saved.getSchoolId());
        assertEquals(1, saved.getSchoolType());
        assertEquals(2, saved.getPermissionStat());
    }

    @Test
    public void defaultBabyIsSavedAndRestored() {
        // Unlike the first test the instance is kept, because saveDefaultBaby is called on it
        // rather than statically.
        PreferencesUtil preferencesUtil = new PreferencesUtil(RuntimeEnvironment.getApplication());
        BabyInfo baby = new BabyInfo();
        baby.setId(5);
        baby.setParentsId(12);
        baby.setBabySex(1);
        baby.setIsOpen(1);
        baby.setType(2);
        baby.setHeight("98");
        baby.setWeight("15");
        baby.setBabyName("小宝");
        baby.setUserIcon("b.png");
        baby.setBirthDate("2015-06-01");
        baby.setGrowthBackground("bg.png");
        baby.setStatue(0);
        baby.setGradeId(9);
        // The save goes through the instance while the getter and clearBaby are static, so the
        // test shows both forms act on the same stored values.
        preferencesUtil.saveDefaultBaby(baby);

        BabyInfo saved = PreferencesUtil.getDefaultBaby();
        assertEquals(5, saved.getId());
        assertEquals(12, saved.getParentsId());
        assertEquals(1, saved.getBabySex());
        assertEquals(1, saved.getIsOpen());
        assertEquals(2, saved.getType());
        assertEquals("98", saved.getHeight());
        assertEquals("15", saved.getWeight());
        assertEquals("小宝", saved.getBabyName());
        assertEquals("b.png", saved.getUserIcon());
        assertEquals("2015-06-01", saved.getBirthDate());
        assertEquals("bg.png", saved.getGrowthBackground());
        assertEquals(9, saved.getGradeId());

        // After clearBaby the getter returns null rather than a BabyInfo with empty fields.
        PreferencesUtil.clearBaby();
        assertNull(PreferencesUtil.getDefaultBaby());
    }
}
