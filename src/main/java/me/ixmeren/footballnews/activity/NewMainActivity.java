/*
 * Hosts a four-tab home screen in which a bottom bar of icon and label pairs switches which of
 * four fragments is visible in a single container. Each fragment is added once and only hidden or
 * shown after that. On creation it checks a first-run flag in the "share" preferences. If the flag
 * is still set, it shows a non-cancelable notice dialog whose accept button clears the flag, and
 * declining leads to an exit confirmation that can loop back to the notice. The back key needs two
 * presses within two seconds to finish the activity.
 */
package me.ixmeren.footballnews.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.ixmeren.footballnews.R;
import me.ixmeren.footballnews.fragment.ChinaFragment;
import me.ixmeren.footballnews.fragment.ItalyFragment;
import me.ixmeren.footballnews.fragment.SpainScorerFragment;
import me.ixmeren.footballnews.fragment.main.TabFragment;
import me.ixmeren.footballnews.util.MyDialog;

public class NewMainActivity extends AppCompatActivity {

    /**
     * Parallel arrays indexed 0–3 in the same order as the fragments list, so tabChange(i) and
     * selectFragment(i) always refer to the same tab.
     */
    private ImageView[] imgs;
    private TextView[] texts;
    private List<Fragment> fragments;
    /**
     * The fragment now visible; selectFragment hides it before showing the next, so it must always
     * be one already added to the container.
     */
    private Fragment currentFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast, compared against
     * timesecond on the next press.
     */
    long timefirst = 0;
    long timesecond = 0;
    /**
     * Set by the first back press, switching onKeyDown from warning mode to comparing against
     * timefirst; nothing resets it.
     */
    boolean isKeyBack=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tab_view);

        // The same preference file and key are written by the accept button in showNoticeDialog,
        // so the notice reappears on every launch until it is accepted.
        SharedPreferences sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            showNoticeDialog();

        }
        // Runs whether or not the notice is showing; the dialog simply sits over the tabs.
        initView();

    }

    private void initView() {
        ImageView homeImg = findViewById(R.id.iv1);
        ImageView threeImg = findViewById(R.id.iv2);
        ImageView addImg = findViewById(R.id.iv3);
        ImageView myTaskImg = findViewById(R.id.iv4);
        TextView homeText = findViewById(R.id.tv1);
        TextView threeText = findViewById(R.id.tv2);
        TextView addText = findViewById(R.id.tv3);
        TextView myTaskText = findViewById(R.id.tv4);
        // Index order here (iv1..iv4, tv1..tv4) must match the order in which fragments are added
        // below.
        imgs = new ImageView[]{homeImg, threeImg, addImg, myTaskImg};
        texts = new TextView[]{homeText, threeText, addText, myTaskText};
        fragments = new ArrayList<>();
        // Only the first tab's fragment is attached now; the other three are added on their first
        // selection by selectFragment.
        currentFragment = new TabFragment();
        fragments.add(currentFragment);
        fragments.add(new SpainScorerFragment());
        fragments.add(new ChinaFragment());
        fragments.add(new ItalyFragment());
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container, currentFragment).commit();
        // Highlights tab 0 to match the fragment just attached.
        tabChange(0);
    }

    /**
     * Enables only the selected icon and colours its label blue, greying the other three; a
     * position outside 0–3 leaves every tab greyed.
     */
    private void tabChange(int position) {
        for (int i = 0; i < 4; i++) {
            if (position == i) {
                imgs[i].setEnabled(true);
                texts[i].setTextColor(Color.parseColor("#0970d9"));
            } else {
                imgs[i].setEnabled(false);
                texts[i].setTextColor(Color.parseColor("#888888"));
            }
        }
    }

    /**
     * Hides the current fragment and then either shows the target if it was added before or adds
     * it to the container, so each fragment keeps its view and state across tab switches.
     * Re-selecting the current tab hides and shows the same fragment in one transaction.
     */
    private void selectFragment(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(i);
        if (fragment.isAdded()) {
            transaction.hide(currentFragment).show(fragment);
        } else {
            transaction.hide(currentFragment).add(R.id.frag_container, fragment);
        }
        transaction.commit();
        // Updated after the commit so the next call hides this fragment.
        currentFragment = fragment;
    }

    /**
     * Public and taking a View so it can serve as the tab views' click handler. The id-to-index
     * mapping, not the case order, decides the tab: "task" maps to 2 and "evaluation" to 1.
     */
    public void tabClick(View view) {
        switch (view.getId()) {
            case R.id.homepage:
                tabChange(0);
                selectFragment(0);
                break;
            case R.id.task:
                tabChange(2);
                selectFragment(2);
                break;
            case R.id.evaluation:
                tabChange(1);
                selectFragment(1);
                break;
            case R.id.user:
                tabChange(3);
                selectFragment(3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: the first press at t=0 sets isKeyBack and shows the toast. A press at t=1500
        // gives a difference of 1500 < 2000, so finish() runs. A press at t=3000 instead restarts
        // the window and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyBack) {

                timesecond = System.currentTimeMillis();
                System.out.println("2"+timesecond);
                if (Math.abs(timesecond - timefirst) >= 2000) {

                    timefirst = System.currentTimeMillis();

                    Toast.makeText(
                            this,
                            "再按一次退出程序",
                            Toast.LENGTH_LONG).show();

                    return true;
                } else {
                    // After finish(), control falls through to super.onKeyDown instead of
                    // returning true.
                    finish();
                }
            } else {
                if (!isKeyBack) {
                    timefirst = System.currentTimeMillis();
                    Toast.makeText(
                            this,
                            "再按一次退出程序",
                            Toast.LENGTH_LONG).show();
                    System.out.println("1"+timefirst);
                    isKeyBack=true;
                }



                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the first-run notice from a custom layout; setCancelable(false) leaves its two
     * buttons as the only ways out.
     */
    private  void showNoticeDialog(){
        //创建构建器

        LayoutInflater factory = LayoutInflater.from(this);
        View layout = factory.inflate(R.layout.user_mast_know, null);
        final MyDialog builder=new MyDialog(NewMainActivity.this,0,0,layout,R.style.MyDialog);
        builder.setCancelable(false);

            Button no = layout.findViewById(R.id.btn_no_xian_ss);
            Button yes = layout.findViewById(R.id.btn_yes_xiaxian_ss);
            TextView agreement=layout.findViewById(R.id.user_http);
        TextView privacy=layout.findViewById(R.id.user_hide);

        no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining opens the exit confirmation, whose own "no" builds and shows a
                    // fresh notice, so the user can cycle between the two dialogs.
                    builder.dismiss();
                    exit();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();
                    // commit() writes synchronously, so the flag is stored at once; later launches
                    // skip the notice.
                    getSharedPreferences("share", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
                }
            });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both links open UserHttpsActivity and differ only in the "tag" extra: 1 here and
                // 2 for the privacy link.
                startActivity(new Intent(NewMainActivity.this,UserHttpsActivity.class).putExtra("tag",1));
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(NewMainActivity.this,UserHttpsActivity.class).putExtra("tag",2));
            }
        });

            builder.show();
        }

    /**
     * Exit confirmation: its "yes" sends the user to the launcher with a MAIN/HOME intent rather
     * than finishing this activity.
     */
    private  void exit(){
        LayoutInflater factory = LayoutInflater.from(this);
        View layout = factory.inflate(R.layout.isread_exit, null);

        final MyDialog builder=new MyDialog(NewMainActivity.this,0,0,layout,R.style.MyDialog);
        builder.setCancelable(false);
        Button no = layout.findViewById(R.id.btn_no);
        Button yes = layout.findViewById(R.id.btn_yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                showNoticeDialog();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        });
        builder.show();
    }

}
