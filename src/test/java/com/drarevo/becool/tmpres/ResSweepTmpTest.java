package com.drarevo.becool.tmpres;

import android.support.v7.app.AppCompatActivity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.drarevo.becool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResSweepTmpTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(android.os.Bundle b) {
            setTheme(R.style.AppTheme);
            super.onCreate(b);
        }
    }

    @Test
    public void everyResourceResolves() throws Exception {
        Host a = Robolectric.buildActivity(Host.class).setup().get();
        Resources res = a.getResources();
        List<String> errors = new ArrayList<>();
        FrameLayout parent = new FrameLayout(a);
        for (Field f : R.layout.class.getFields()) {
            String n = f.getName();
            try {
                View v = LayoutInflater.from(a).inflate(f.getInt(null), parent, false);
                System.out.println("layout ok " + n + " -> " + v.getClass().getName());
            } catch (Throwable t) {
                errors.add("layout " + n + ": " + t);
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("layout FAIL " + n + ": " + t + " / root " + c);
            }
        }
        for (Field f : R.string.class.getFields()) {
            try { res.getString(f.getInt(null)); } catch (Throwable t) { errors.add("string " + f.getName() + ": " + t); }
        }
        for (Field f : R.drawable.class.getFields()) {
            try { assertTrue(res.getDrawable(f.getInt(null)) != null); } catch (Throwable t) { errors.add("drawable " + f.getName() + ": " + t); }
        }
        System.out.println("findme bitmap " + BitmapFactory.decodeResource(res, R.drawable.findme_on_becool_icon));
        int[] colors = res.getIntArray(R.array.colors);
        System.out.println("colors " + colors.length + " first " + Integer.toHexString(colors[0]));
        System.out.println("gender " + java.util.Arrays.toString(res.getStringArray(R.array.gender_array)));
        for (int id : new int[]{R.color.black_color, R.color.indicator_color, R.color.red_color}) res.getColor(id);
        for (int id : new int[]{R.anim.slide_in_from_left, R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_out_to_right})
            AnimationUtils.loadAnimation(a, id);
        for (int id : new int[]{R.menu.activity_main, R.menu.discover_menu_share, R.menu.match_profile_menu, R.menu.profile_menu, R.menu.profile_menu_me}) {
            PopupMenu pm = new PopupMenu(a, parent);
            a.getMenuInflater().inflate(id, pm.getMenu());
            System.out.println("menu " + res.getResourceEntryName(id) + " items " + pm.getMenu().size());
        }
        System.out.println("ERRORS " + errors.size());
        for (String e : errors) System.out.println("  " + e);
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
