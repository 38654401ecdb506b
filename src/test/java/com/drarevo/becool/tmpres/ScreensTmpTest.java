package com.drarevo.becool.tmpres;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.drarevo.becool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTmpTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) {
            setTheme(R.style.AppTheme);
            super.onCreate(b);
            FrameLayout f = new FrameLayout(this);
            f.setId(R.id.frame_root);
            setContentView(f);
        }
    }

    static void report(String what, Throwable t) {
        if (t == null) { System.out.println("SCREEN ok " + what); return; }
        Throwable c = t; String chain = t.toString();
        while (c.getCause() != null && c.getCause() != c) { c = c.getCause(); chain += " <- " + c; }
        StackTraceElement at = null;
        for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.")) { at = e; break; }
        System.out.println("SCREEN FAIL " + what + ": " + chain + " @ " + at);
    }

    @SuppressWarnings("unchecked")
    void startActivity(String cls, Intent extra) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
            Intent i = extra != null ? extra : new Intent();
            i.setClassName("com.drarevo.becool", cls);
            Robolectric.buildActivity(c, i).setup();
            ShadowLooper.idleMainLooper();
            report(cls, null);
        } catch (Throwable t) { report(cls, t); }
    }

    @Test
    public void screens() throws Exception {
        String p = "com.drarevo.becool.";
        startActivity(p + "SplashScreenActivity", null);
        startActivity(p + "SignupActivity", null);
        startActivity(p + "MainActivity", null);
        Intent m = new Intent(); m.putExtra("user_photo", ""); startActivity(p + "MatchActivity", m);
        Intent z = new Intent(); z.putExtra("url", "http://127.0.0.1:18080/x.jpg"); startActivity(p + "ImageZoomActivity", z);
        startActivity(p + "VideoActivity", null);
        startActivity(p + "WebActivity", null);
        Intent map = new Intent(); map.putExtra("location", new String[]{"41.0", "29.0", "Yer", "Adres"}); startActivity(p + "chat.ui.MapActivity", map);
        startActivity(p + "function.ProfileDialogActivity", null);
        String[] frags = {"AlbumListFragment", "BlacklistFragment", "ChangePasswordFragment", "ChatListFragment",
                "CoolMatchesFragment", "CropPhotoFragment", "EditInfoFragment", "EditPhotoFragment", "EditProfileFragment",
                "FemaleLeaderboardFragment", "FirstTabFragment", "ForgotPasswordFragment", "HashtagFragment",
                "LeaderboardFragment", "LifestyleContentFragment", "LifestyleFragment", "LifestyleFragment2", "LoginFragment",
                "LoginStep2Fragment", "LoginStep3Fragment", "MaleLeaderboardFragment", "MoreFragment", "PhotoGridFragment",
                "PhotoPagerFragment", "ProfileFragment", "RootFragment", "SchoolFragment", "SecondTabFragment",
                "SettingsFragment", "SignUpFragment", "SpeedNetworkingFragment"};
        for (String f : frags) {
            try {
                Host h = Robolectric.buildActivity(Host.class).setup().get();
                Fragment fr = (Fragment) Class.forName(p + "fragment." + f).newInstance();
                h.getSupportFragmentManager().beginTransaction().add(R.id.frame_root, fr, "x").commitNow();
                ShadowLooper.idleMainLooper();
                report(f, null);
            } catch (Throwable t) { report(f, t); }
        }
        try {
            Host h = Robolectric.buildActivity(Host.class).setup().get();
            Fragment fr = (Fragment) Class.forName(p + "SectionFragment").newInstance();
            h.getSupportFragmentManager().beginTransaction().add(R.id.frame_root, fr, "x").commitNow();
            report("SectionFragment", null);
        } catch (Throwable t) { report("SectionFragment", t); }
    }
}
