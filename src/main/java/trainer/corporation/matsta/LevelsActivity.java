/*
 * A multiplication drill with a splash screen, a level menu, a shop and eight levels, all run
 * inside one activity by swapping its content view. The point total and the unlock flags for
 * levels 2 to EXTREME are loaded from one preferences file in onCreate. Answers, timeouts,
 * purchases and reset change them, and onPause and the reset dialog write them back. Entering a
 * level rebinds the widgets, draws two random factors and installs an OK listener that checks the
 * typed product. Every level except the first also runs a self-restarting CountDownTimer that
 * subtracts points when time runs out. Bback, spl and the InLv flags decide what Back, onPause and
 * onResume stop, restart or show.
 */
package trainer.corporation.matsta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Each screen change calls setContentView again, so widget fields such as Zahl1, rf and insgP are
 * looked up again after every swap. The old references would point into the layout that was just
 * replaced.
 */
public class LevelsActivity extends ActionBarActivity {
    /**
     * Running point total shared by every level and the shop. Timeouts subtract without a lower
     * bound, so it can go negative: 3 points minus two level 2 timeouts of 2 each gives -1.
     * Purchases never push it below zero, because each one first checks that the total covers the
     * cost.
     */
    int punktint = 0;

    /**
     * Factors of the current question. The OK listener compares a * b with the parsed answer. A
     * right answer or a timeout draws new values, while a wrong answer keeps them so the same
     * question can be tried again.
     */
    int a;
    int b;
    /**
     * The answer parsed when OK is clicked. An empty or unreadable field shows "error" and is not
     * judged.
     */
    int antwort = 1;

    /**
     * OK button of the level layout. Each level entry installs its own listener on it, so the
     * scoring and number ranges that apply are those of the level most recently entered.
     */
    Button btnok;

    /**
     * Answer field. It is emptied with setText(null) after every judged answer and after every
     * timeout, but not after an unreadable entry.
     */
    EditText erg;

    /**
     * timer is bound only by the timed levels, and PBuy only on the shop screen and by the
     * purchase handlers. insgP shows the total on the menu layout.
     */
    TextView Zahl1, Zahl2, punktTxt, rf, timer, insgP, PBuy;
    /**
     * One countdown per timed level, with cdt belonging to level 2. Each field stays null until
     * its level is first entered. For that reason every cancel call in this class is wrapped in a
     * try/catch that swallows the NullPointerException of a level not yet played.
     */
    CountDownTimer cdt, cdtl3, cdtl4, cdtl5, cdtl6, cdtl7, cdtlex;


    /**
     * Unlock flags for levels 2 to EXTREME, read from keys LV2 to LVEX in onCreate. The blv
     * methods set them, reset clears them, and onPause and reset write them back. Level 1 has no
     * flag and is always playable.
     */
    boolean lv2 = false;
    boolean lv3 = false;
    boolean lv4 = false;
    boolean lv5 = false;
    boolean lv6 = false;
    boolean lv7 = false;
    boolean lvex = false;
    boolean Bload = false;
    boolean Bsave = false;
    /**
     * When true, Back asks whether to leave the app. When false, which is set on entering a level
     * or the shop, Back returns to the menu and stops all timers. It starts true, so Back on the
     * splash screen asks to leave.
     */
    boolean Bback = true;
    /**
     * Which timed level onResume restarts. Only lv2 to lvEx set these, each turning exactly one
     * on; lv1 sets none. Leaving a level for the menu clears them.
     */
    boolean InLv1 = false;
    boolean InLv2 = false;
    boolean InLv3 = false;
    boolean InLv4 = false;
    boolean InLv5 = false;
    boolean InLv6 = false;
    boolean InLv7 = false;
    boolean InLvex = false;
    /**
     * Becomes true once splash moves on to the menu. While it is false, onPause pauses and
     * onResume restarts the looping music. Once it is true, onResume restarts the countdown of the
     * level marked by the InLv flags instead.
     */
    boolean spl = false;


    // SharedPreferences
    SharedPreferences someData;
    /**
     * All seven handles and someData are fetched with the same file name and mode, so they read
     * and write the same preferences file. The LV keys and the Punkte key therefore live side by
     * side.
     */
    SharedPreferences SPlv2, SPlv3, SPlv4, SPlv5, SPlv6, SPlv7, SPlvex;
    /**
     * Name of the preferences file that every getSharedPreferences call in this class opens.
     */
    public static String filename = "MyFile";
    /**
     * The activity itself, held in a final field so the dialog builders in reset and onKeyDown can
     * use it as their context.
     */
    final Context context = this;

    /**
     * One generator per factor. A new pair is created each time a level is entered.
     */
    Random r;
    Random r1;
    /**
     * mp plays on a right answer at 0.4 volume, jl is the looping background music, and buy sounds
     * on a successful purchase.
     */
    MediaPlayer mp;
    MediaPlayer jl;
    MediaPlayer buy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app opens on the splash layout. Its button handler splash leads on to the level
        // menu.
        setContentView(R.layout.splash);
        someData = getSharedPreferences(filename, Context.MODE_PRIVATE);
        mp = MediaPlayer.create(this, R.raw.metallic);
        mp.setVolume(0.4f, 0.4f);
        buy = MediaPlayer.create(this, R.raw.buy);

        SPlv2 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlv3 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlv4 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlv5 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlv6 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlv7 = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SPlvex = getSharedPreferences(filename, Context.MODE_PRIVATE);


        // The music starts at once and loops until splash pauses it on the way to the menu.
        // onPause pauses it, and onResume restarts it only while spl is still false.
        jl = MediaPlayer.create(this, R.raw.jazzloop);
        jl.setLooping(true);
        jl.start();

        // Missing keys fall back to false and 0, so a fresh install has only level 1 open and no
        // points.
        this.lv2 = SPlv2.getBoolean("LV2", false);
        this.lv3 = SPlv3.getBoolean("LV3", false);
        this.lv4 = SPlv4.getBoolean("LV4", false);
        this.lv5 = SPlv5.getBoolean("LV5", false);
        this.lv6 = SPlv6.getBoolean("LV6", false);
        this.lv7 = SPlv7.getBoolean("LV7", false);
        this.lvex = SPlvex.getBoolean("LVEX", false);

        // Punkte holds the saved total. It is read from the same file as the level flags.
        this.punktint = someData.getInt("Punkte", 0);


    }

    /**
     * Asks before wiping progress, and nothing changes unless Yes is chosen. setCancelable(false)
     * means the dialog can only be closed with one of its two buttons, not with Back or a touch
     * outside it.
     */
    public void reset(View v) {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Reset score");
        alertDialogBuilder
                .setMessage("are you sure that you want to reset the score?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The in-memory state is cleared first, so the writes below store zero
                        // points and locked levels for 2 to EXTREME.
                        punktint = 0;
                        lv2 = false;
                        lv3 = false;
                        lv4 = false;
                        lv5 = false;
                        lv6 = false;
                        lv7 = false;
                        lvex = false;


                        // save

                        SharedPreferences.Editor Elv2 = SPlv2.edit();
                        Elv2.putBoolean("LV2", lv2);    //SAVE BOOLEAN /w KEY
                        Elv2.commit();

                        SharedPreferences.Editor Elv3 = SPlv3.edit();
                        Elv3.putBoolean("LV3", lv3);    //SAVE BOOLEAN /w KEY
                        Elv3.commit();

                        SharedPreferences.Editor Elv4 = SPlv4.edit();
                        Elv4.putBoolean("LV4", lv4);    //SAVE BOOLEAN /w KEY
                        Elv4.commit();

                        SharedPreferences.Editor Elv5 = SPlv5.edit();
                        Elv5.putBoolean("LV5", lv5);    //SAVE BOOLEAN /w KEY
                        Elv5.commit();

                        SharedPreferences.Editor Elv6 = SPlv6.edit();
                        Elv6.putBoolean("LV6", lv6);    //SAVE BOOLEAN /w KEY
                        Elv6.commit();

                        SharedPreferences.Editor Elv7 = SPlv7.edit();
                        Elv7.putBoolean("LV7", lv7);    //SAVE BOOLEAN /w KEY
                        Elv7.commit();

                        SharedPreferences.Editor Elvex = SPlvex.edit();
                        Elvex.putBoolean("LVEX", lvex);    //SAVE BOOLEAN /w KEY
                        Elvex.commit();

                        // commit writes synchronously, so the stored total is already 0 before the
                        // next lines read it back.
                        SharedPreferences.Editor editor7 = someData.edit();
                        editor7.putInt("Punkte", punktint);
                        editor7.commit();

                        // load
                        lv2 = SPlv2.getBoolean("LV2", false);
                        lv3 = SPlv3.getBoolean("LV3", false);
                        lv4 = SPlv4.getBoolean("LV4", false);
                        lv5 = SPlv5.getBoolean("LV5", false);
                        lv6 = SPlv6.getBoolean("LV6", false);
                        lv7 = SPlv7.getBoolean("LV7", false);
                        lvex = SPlvex.getBoolean("LVEX", false);

                        punktint = someData.getInt("Punkte", 0);

                        // insgP is looked up in whatever layout is current, so the menu's total
                        // line changes to "Points: 0" at once.
                        insgP = (TextView) findViewById(R.id.insgP);
                        insgP.setText("Points: " + punktint);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No only closes the dialog, and points and unlocks stay as they were.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Handles Back across all screens. Only the first Back event, with a repeat count of 0, enters
     * this branch. Repeats from a held key, and every other key, go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Inside a level or the shop, Back returns to the menu instead of leaving. Setting
            // Bback to true makes the next Back on the menu ask to leave.
            if (Bback == false) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Press back again to leave ", Toast.LENGTH_SHORT);
                toast.show();
                setContentView(R.layout.activity_levels);
                insgP = (TextView) findViewById(R.id.insgP);
                insgP.setText("Points: " + punktint);
                Bback = true;
                // Clearing these flags stops onResume from restarting a level timer while the menu
                // is showing.
                InLv2 = InLv3 = InLv4 = InLv5 = InLv6 = InLv7 = InLvex = false;
                // Stops whichever countdown is running so it no longer changes points or views in
                // the background. A timer that was never created throws here, and the empty catch
                // ignores that.
                try {
                    cdt.cancel();
                } catch (Exception e) {
                }

                try {
                    cdtl3.cancel();
                } catch (Exception e) {
                }
                try {
                    cdtl4.cancel();
                } catch (Exception e) {
                }
                try {
                    cdtl5.cancel();
                } catch (Exception e) {
                }
                try {
                    cdtl6.cancel();
                } catch (Exception e) {
                }
                try {
                    cdtl7.cancel();
                } catch (Exception e) {
                }
                try {
                    cdtlex.cancel();
                } catch (Exception e) {
                }


            } else {
                // On the menu or splash screen, Back asks before closing. Yes calls finish, and
                // the lifecycle then runs onPause, which saves points and unlocks.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("Leave 1X1 Trainer");
                alertDialogBuilder
                        .setMessage("are you sure that you want to leave the 1X1 Trainer?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
            // Returning true consumes Back in both branches, so the default Back handling never
            // closes the activity directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves from the splash screen to the menu, shows the total and pauses the music. Setting spl
     * makes onPause and onResume stop touching the music from now on.
     */
    public void splash(View v) {
        setContentView(R.layout.activity_levels);
        insgP = (TextView) findViewById(R.id.insgP);
        insgP.setText("Points: " + punktint);
        jl.pause();
        spl = true;

    }

    /**
     * Level 1 is always open and has no timer. It sets no InLv flag, so onResume restarts nothing
     * for it.
     */
    public void lv1(View v) {
        Bload = false;
        Bsave = false;
        // Back now returns to the menu instead of offering to leave.
        Bback = false;

        setContentView(R.layout.level1);
        Zahl1 = (TextView) findViewById(R.id.zahl1);
        Zahl2 = (TextView) findViewById(R.id.zahl2);

        btnok = (Button) findViewById(R.id.ok);
        punktTxt = (TextView) findViewById(R.id.punkte);
        rf = (TextView) findViewById(R.id.rf);
        insgP = (TextView) findViewById(R.id.insgP);

        punktTxt.setText("Points:  " + punktint);

        r = new Random();
        r1 = new Random();

        // nextInt(5) returns 0 to 4, so both factors lie in 2 to 6. For example, draws of 0 and 4
        // give 2 × 6 = 12.
        a = r.nextInt(5) + 2;
        b = r1.nextInt(5) + 2;

        Zahl1.setText(a + "");
        Zahl2.setText(b + "");
        erg = (EditText) findViewById(R.id.erg);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An input such as "abc", an empty field or a number too big for an int, like
                // "99999999999", makes parseInt throw. The listener then returns without changing
                // the factors, the points or the field.
                String s = erg.getText().toString();
                try {
                    antwort = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    rf.setText("error");
                    return;
                }

                // Products here are small: the largest factors in any level, 59 × 59 in EXTREME,
                // give 3481, far from int overflow.
                if (a * b == antwort) {
                    rf.setText("Right");
                    a = r.nextInt(5) + 2;
                    b = r1.nextInt(5) + 2;
                    Zahl1.setText(a + "");

                    Zahl2.setText(b + "");

                    erg.setText(null);

                    // A right answer earns one point in this level. New factors are already on
                    // screen before the field is cleared.
                    punktint++;
                    punktTxt.setText("Points:  " + punktint);
                    rf.setTextColor(Color.GREEN);
                    mp.start();

                } else {
                    rf.setText("Wrong");
                    rf.setTextColor(Color.RED);

                    erg.setText(null);
                    // Vibrates for 400 ms on a wrong answer. Timeouts in the timed levels use a
                    // shorter 100 ms pulse to tell the two apart.
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(400);

                }
            }

        });

    }

    /**
     * Level 2 opens only after it has been bought. It uses factors 5 to 9, a 6 s limit, +5 for a
     * right answer and -2 for a timeout. Without the purchase, only a toast is shown.
     */
    public void lv2(View v) {
        if (lv2 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            // Marks level 2 as the active timed level, so onResume after a pause restarts cdt and
            // no other timer.
            InLv2 = true;
            InLv3 = false;
            InLv4 = false;
            InLv5 = false;
            InLv6 = false;
            InLv7 = false;
            InLvex = false;


            // Every level reuses the level1 layout and differs only in ranges, time limit and
            // scoring. The timer view is bound here so the countdown can write to it.
            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            timer = (TextView) findViewById(R.id.timer);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            // nextInt(5) + 5 gives 5 to 9. For example, 4 and 0 give 9 × 5 = 45.
            a = r.nextInt(5) + 5;
            b = r1.nextInt(5) + 5;

            Zahl1.setText(a + "");
            Zahl2.setText(b + "");
            erg = (EditText) findViewById(R.id.erg);


            // Counts down 6000 ms and ticks about once per second.
            cdt = new CountDownTimer(6000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 5990 ms left shows as "5 Seconds
                    // left".
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(5) + 5;
                    b = r1.nextInt(5) + 5;

                    Zahl1.setText(a + "");

                    Zahl2.setText(b + "");

                    erg.setText(null);

                    punktint -= 2;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    // Restarting from inside onFinish gives the new question a full 6 s.
                    cdt.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        a = r.nextInt(5) + 5;
                        b = r1.nextInt(5) + 5;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        // Each right answer here earns 5 points, and cdt.start sets a new end 6 s
                        // from now, so the next question gets full time.
                        punktint += 5;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdt.start();

                    } else {
                        // A wrong answer leaves the countdown running, so a slow retry can still
                        // end in a timeout.
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 2", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Level 3, once bought, uses factors 7 to 14 (nextInt(8) + 7), a 10 s limit, +10 for a right
     * answer and -5 for a timeout.
     */
    public void lv3(View v) {
        if (lv3 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            // Only InLv3 is set, so onResume restarts cdtl3.
            InLv3 = true;
            InLv4 = false;
            InLv5 = false;
            InLv6 = false;
            InLv7 = false;
            InLvex = false;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            // nextInt(8) returns 0 to 7, so 0 and 7 give 7 × 14 = 98.
            a = r.nextInt(8) + 7;
            b = r1.nextInt(8) + 7;

            Zahl1.setText(a + "");

            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            // Counts down 10 s. Its onFinish deducts 5 points, draws a new pair and starts the
            // countdown again.
            cdtl3 = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(8) + 7;
                    b = r1.nextInt(8) + 7;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 5;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtl3.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        a = r.nextInt(8) + 7;
                        b = r1.nextInt(8) + 7;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        // A right answer adds 10 points and restarts the 10 s countdown for the
                        // new pair.
                        punktint += 10;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtl3.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 3", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Level 4, once bought, uses factors 7 to 16 (nextInt(10) + 7), a 13 s limit, +50 for a right
     * answer and -25 for a timeout.
     */
    public void lv4(View v) {
        if (lv4 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            InLv3 = false;
            // Only InLv4 is set, so onResume restarts cdtl4.
            InLv4 = true;
            InLv5 = false;
            InLv6 = false;
            InLv7 = false;
            InLvex = false;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            a = r.nextInt(10) + 7;
            b = r1.nextInt(10) + 7;

            Zahl1.setText(a + "");

            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            // Counts down 13 s. A timeout costs 25 points, so four in a row cancel out two right
            // answers.
            cdtl4 = new CountDownTimer(13000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(10) + 7;
                    b = r1.nextInt(10) + 7;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 25;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtl4.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        a = r.nextInt(10) + 7;
                        b = r1.nextInt(10) + 7;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        // +50 per right answer, after which cdtl4 restarts with the full 13 s.
                        punktint += 50;
                        punktTxt.setText("Points: " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtl4.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 4 ", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Level 5, once bought, draws a from 14 to 20 and b from 12 to 18, with a 15 s limit, +100 for
     * a right answer and -40 for a timeout.
     */
    public void lv5(View v) {
        if (lv5 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            InLv3 = false;
            InLv4 = false;
            // Only InLv5 is set, so onResume restarts cdtl5.
            InLv5 = true;
            InLv6 = false;
            InLv7 = false;
            InLvex = false;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            // nextInt(7) returns 0 to 6, so a spans 14 to 20 and b spans 12 to 18. For example, 6
            // and 0 give 20 × 12 = 240.
            a = r.nextInt(7) + 14;
            b = r1.nextInt(7) + 12;

            Zahl1.setText(a + "");
            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            // Counts down 15 s. Its onFinish takes 40 points and draws from the same ranges used
            // at level entry.
            cdtl5 = new CountDownTimer(15000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(7) + 14;
                    b = r1.nextInt(7) + 12;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 40;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtl5.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        // After a right answer, the next pair comes from 15 to 21 for a and 11 to
                        // 17 for b. These ranges are each shifted by one from those used at entry
                        // and on timeout.
                        a = r.nextInt(7) + 15;
                        b = r1.nextInt(7) + 11;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        punktint += 100;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtl5.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 5 ", Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Level 6, once bought, draws a from 16 to 25 and b from 14 to 23, with a 17 s limit, +500 for
     * a right answer and -200 for a timeout.
     */
    public void lv6(View v) {
        if (lv6 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            InLv3 = false;
            InLv4 = false;
            InLv5 = false;
            // Only InLv6 is set, so onResume restarts cdtl6.
            InLv6 = true;
            InLv7 = false;
            InLvex = false;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            // nextInt(10) returns 0 to 9, so the largest product is 25 × 23 = 575.
            a = r.nextInt(10) + 16;
            b = r1.nextInt(10) + 14;

            Zahl1.setText(a + "");

            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            // Counts down 17 s. A timeout removes 200 points and starts a fresh countdown for a
            // new pair.
            cdtl6 = new CountDownTimer(17000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(10) + 16;
                    b = r1.nextInt(10) + 14;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 200;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtl6.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        a = r.nextInt(10) + 16;
                        b = r1.nextInt(10) + 14;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        // +500 per right answer, and cdtl6 restarts for the next pair.
                        punktint += 500;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtl6.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 6  ", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Level 7, once bought, gives 21 s per question, +1000 for a right answer and -400 for a
     * timeout. Its factor range depends on which event drew the pair.
     */
    public void lv7(View v) {
        if (lv7 == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            InLv3 = false;
            InLv4 = false;
            InLv5 = false;
            InLv6 = false;
            // Only InLv7 is set, so onResume restarts cdtl7.
            InLv7 = true;
            InLvex = false;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            // At entry both factors come from 20 to 34 (nextInt(15) + 20).
            a = r.nextInt(15) + 20;
            b = r1.nextInt(15) + 20;

            Zahl1.setText(a + "");

            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            cdtl7 = new CountDownTimer(21000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired ");
                    rf.setTextColor(Color.GRAY);
                    // After a timeout, the factors come from 20 to 37 (nextInt(18) + 20).
                    a = r.nextInt(18) + 20;
                    b = r1.nextInt(18) + 20;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 400;
                    punktTxt.setText("Points:  " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtl7.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        // After a right answer, the factors come from 20 to 39 (nextInt(20) + 20).
                        // For example, 19 and 19 give 39 × 39 = 1521.
                        a = r.nextInt(20) + 20;
                        b = r1.nextInt(20) + 20;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        punktint += 1000;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtl7.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy level 7 ", Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * EXTREME, once bought, uses factors 25 to 59 (nextInt(35) + 25), a 51 s limit, +2000 for a
     * right answer and -500 for a timeout.
     */
    public void lvEx(View v) {
        if (lvex == true) {

            Bload = false;
            Bsave = false;
            Bback = false;
            InLv1 = false;
            InLv2 = false;
            InLv3 = false;
            InLv4 = false;
            InLv5 = false;
            InLv6 = false;
            InLv7 = false;
            // Only InLvex is set, so onResume restarts cdtlex.
            InLvex = true;

            setContentView(R.layout.level1);
            Zahl1 = (TextView) findViewById(R.id.zahl1);
            Zahl2 = (TextView) findViewById(R.id.zahl2);
            erg = (EditText) findViewById(R.id.erg);
            timer = (TextView) findViewById(R.id.timer);
            btnok = (Button) findViewById(R.id.ok);
            punktTxt = (TextView) findViewById(R.id.punkte);
            rf = (TextView) findViewById(R.id.rf);
            insgP = (TextView) findViewById(R.id.insgP);

            punktTxt.setText("Points:  " + punktint);

            r = new Random();
            r1 = new Random();

            a = r.nextInt(35) + 25;
            b = r1.nextInt(35) + 25;

            Zahl1.setText(a + "");

            Zahl2.setText(b + "");

            erg = (EditText) findViewById(R.id.erg);


            // Counts down 51 s, the longest limit, and repeats itself from onFinish until it is
            // cancelled.
            cdtlex = new CountDownTimer(51000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setText((millisUntilFinished / 1000) + " Seconds left");


                }

                @Override
                public void onFinish() {
                    rf.setText("Time has expired");
                    rf.setTextColor(Color.GRAY);
                    a = r.nextInt(35) + 25;
                    b = r1.nextInt(35) + 25;

                    Zahl1.setText(a + "");
                    Zahl2.setText(b + "");
                    erg.setText(null);

                    punktint -= 500;
                    punktTxt.setText("Points: " + punktint);
                    Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);

                    cdtlex.start();

                }

            }.start();


            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = erg.getText().toString();
                    try {
                        antwort = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        rf.setText("error");
                        return;
                    }

                    if (a * b == antwort) {
                        rf.setText("Right");
                        a = r.nextInt(35) + 25;
                        b = r1.nextInt(35) + 25;

                        Zahl1.setText(a + "");

                        Zahl2.setText(b + "");

                        erg.setText(null);

                        // +2000 per right answer, and cdtlex restarts with the full 51 s.
                        punktint += 2000;
                        punktTxt.setText("Points:  " + punktint);
                        rf.setTextColor(Color.GREEN);

                        mp.start();
                        cdtlex.start();

                    } else {
                        rf.setText("Wrong");
                        rf.setTextColor(Color.RED);

                        erg.setText(null);
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(400);

                    }
                }

            });

        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You have to buy the level EXTREME", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Menu button handler for leaving a level or the shop. It does the same as the first Back
     * press but shows no toast, and it leaves Bback true so the next Back asks to leave.
     */
    public void zuruck(View v) {
        Bload = false;
        Bsave = false;
        Bback = true;
        // Clearing the level flags keeps onResume from restarting a timer while the menu is
        // showing.
        InLv2 = InLv3 = InLv4 = InLv5 = InLv6 = InLv7 = InLvex = false;
        setContentView(R.layout.activity_levels);

        insgP = (TextView) findViewById(R.id.insgP);
        insgP.setText("Points: " + punktint);


        // Stops every countdown, so a level left mid-question stops deducting points. Timers never
        // created throw, and the empty catch ignores that.
        try {
            cdt.cancel();
        } catch (Exception e) {
        }

        try {
            cdtl3.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl4.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl5.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl6.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl7.cancel();
        } catch (Exception e) {
        }
        try {
            cdtlex.cancel();
        } catch (Exception e) {
        }

    }

    /**
     * Opens the shop and shows the current total. Bback is set to false so Back leads to the menu,
     * which then shows the total left after any purchase.
     */
    public void buy(View v) {
        Bback = false;
        setContentView(R.layout.buy);
        PBuy = (TextView) findViewById(R.id.PBuy);
        PBuy.setText("Points: " + punktint);

    }

    /**
     * Buys level 2 for 10 points. With 12 points the total drops to 2 and lv2 becomes true. With 9
     * points, or if lv2 is already true, only the refusal toast appears and nothing changes. The
     * unlock stays in memory until onPause or reset writes it.
     */
    public void blv2(View v) {
        if (punktint >= 10 && lv2 != true) {
            lv2 = true;
            Bback = false;
            punktint -= 10;
            buy.start();
            // PBuy is looked up again, so the shop's total line reflects the deduction at once.
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast
                    .makeText(
                            getApplicationContext(),
                            "You need at least 10 points or you have already bought it",
                            Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Buys level 3 for 50 points under the same rule: enough points and not yet owned. With 60
     * points, 10 remain afterwards.
     */
    public void blv3(View v) {
        if (punktint >= 50 && lv3 != true) {
            lv3 = true;
            Bback = false;
            punktint -= 50;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "You need at least 50 points or you have already bought it",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Buys level 4 for 200 points. A total of exactly 200 is enough and leaves 0.
     */
    public void blv4(View v) {
        if (punktint >= 200 && lv4 != true) {
            lv4 = true;
            Bback = false;
            punktint -= 200;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast.makeText(
                    getApplicationContext(),
                    "You need at least 200 points or you have already bought it ",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Buys level 5 for 750 points. With 749 the refusal toast is shown and the total stays 749.
     */
    public void blv5(View v) {
        if (punktint >= 750 && lv5 != true) {
            lv5 = true;
            Bback = false;
            punktint -= 750;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                            "You need at least 750 points or you have already bought it",
                            Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Buys level 6 for 2500 points. The toast text writes the price as "2.500", while the check
     * compares with 2500.
     */
    public void blv6(View v) {
        if (punktint >= 2500 && lv6 != true) {
            lv6 = true;
            Bback = false;
            punktint -= 2500;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast
                    .makeText(
                            getApplicationContext(),
                            "You need at least 2.500 points or you have already bought it ",
                            Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Buys level 7 for 10000 points. Once lv7 is true, a second tap only shows the refusal toast,
     * so the level is never charged twice.
     */
    public void blv7(View v) {
        if (punktint >= 10000 && lv7 != true) {
            lv7 = true;
            Bback = false;
            punktint -= 10000;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast
                    .makeText(
                            getApplicationContext(),
                            "You need at least 10.000 points or you have already bought it ",
                            Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Buys EXTREME for 25000 points. With 30000 points, 5000 remain afterwards.
     */
    public void blvex(View v) {
        if (punktint >= 25000 && lvex != true) {
            lvex = true;
            Bback = false;
            punktint -= 25000;
            buy.start();
            PBuy = (TextView) findViewById(R.id.PBuy);
            PBuy.setText("Points: " + punktint);
            Toast toast = Toast.makeText(getApplicationContext(), "BOUGHT ",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast
                    .makeText(
                            getApplicationContext(),
                            "You need at least 25.000 points or you have already bought it ",
                            Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The music is paused here only before the splash screen has been left. After that, splash
        // has already paused it.
        if (spl == false) {
            jl.pause();
        }


        // Every countdown is cancelled when the activity loses focus, so no points are deducted
        // while it is in the background. onResume restarts only the one for the level flagged by
        // InLv.
        try {
            cdt.cancel();
        } catch (Exception e) {
        }

        try {
            cdtl3.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl4.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl5.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl6.cancel();
        } catch (Exception e) {
        }
        try {
            cdtl7.cancel();
        } catch (Exception e) {
        }
        try {
            cdtlex.cancel();
        } catch (Exception e) {
        }

        // Writes all unlock flags and the total, so purchases and points made since the last save
        // survive a restart. Any exception during saving is swallowed, and the file then keeps
        // whatever was last committed.
        try {
            // save

            SharedPreferences.Editor Elv2 = SPlv2.edit();
            Elv2.putBoolean("LV2", lv2);    //SAVE BOOLEAN /w KEY
            Elv2.commit();

            SharedPreferences.Editor Elv3 = SPlv3.edit();
            Elv3.putBoolean("LV3", lv3);    //SAVE BOOLEAN /w KEY
            Elv3.commit();

            SharedPreferences.Editor Elv4 = SPlv4.edit();
            Elv4.putBoolean("LV4", lv4);    //SAVE BOOLEAN /w KEY
            Elv4.commit();

            SharedPreferences.Editor Elv5 = SPlv5.edit();
            Elv5.putBoolean("LV5", lv5);    //SAVE BOOLEAN /w KEY
            Elv5.commit();

            SharedPreferences.Editor Elv6 = SPlv6.edit();
            Elv6.putBoolean("LV6", lv6);    //SAVE BOOLEAN /w KEY
            Elv6.commit();

            SharedPreferences.Editor Elv7 = SPlv7.edit();
            Elv7.putBoolean("LV7", lv7);    //SAVE BOOLEAN /w KEY
            Elv7.commit();

            SharedPreferences.Editor Elvex = SPlvex.edit();
            Elvex.putBoolean("LVEX", lvex);    //SAVE BOOLEAN /w KEY
            Elvex.commit();

            SharedPreferences.Editor editor7 = someData.edit();
            editor7.putInt("Punkte", punktint);
            editor7.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the menu has been reached, returning only resumes the music. That includes the
        // first onResume right after onCreate, which calls start on the player that is already
        // playing.
        if (spl == false) {
            jl.start();
        } else if (InLv2 == true) {
            cdt.start();
        } else if (InLv3 == true) {
            cdtl3.start();
        } else if (InLv4 == true) {
            cdtl4.start();
        } else if (InLv5 == true) {
            cdtl5.start();
        } else if (InLv6 == true) {
            cdtl6.start();
        } else if (InLv7 == true) {
            cdtl7.start();
        } else if (InLvex == true) {
            cdtlex.start();
        }
    }

    /**
     * The three players from onCreate live as long as the activity, so they are released here.
     */
    @Override
    protected void onDestroy() {
        // Releasing the three players frees their native resources. They cannot be used again
        // after this point.
        super.onDestroy();
        mp.release();
        jl.release();
        buy.release();
    }
}
