/*
 * Holds the reader's display and control settings as one lazily created, process-wide instance.
 * The constructor builds seven built-in colour themes from resources. It then reads each setting
 * from the SharedPreferences exposed by NetworkHub, falling back to fixed defaults, and finally
 * resolves the background and text colours for the current theme. loadBackground picks a decoded
 * image, a custom colour or the theme colour, and always ends in loadFontColors, so text and
 * status-bar colours follow the chosen theme index. save writes back the mutable settings changed
 * while reading; static helpers resolve colours, theme descriptors, brightness and bitmap sample
 * sizes.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.DisplayMetrics;

import app.network.NetworkHub;
import app.scope.HtmlTemplate;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 阅读器设置
 *
 */
public final class ReaderConfig {

    /**
     * Volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile ReaderConfig instance;
    /**
     * 字体路径
     */
    public String fontPath;
    /**
     * 文本颜色
     */
    public int textColor;
    /**
     * 背景色
     */
    public int bgColor;
    /**
     * 文字尺寸
     */
    public int textSize;
    /**
     * 行距
     */
    public float lineSpacing;
    /**
     * 段落间距
     */
    public final float graphSpacing;
    /**
     * Read from preferences with getInt and widened to float, so it only ever holds whole values.
     */
    public final float textSpacing;
    /**
     * 上下左右边距
     */
    public final int paddingLeft,//
            paddingTop,//
            paddingRight,//
            paddingBottom,//
            tipPaddingLeft,//
            tipPaddingTop,//
            tipPaddingRight,//
            tipPaddingBottom;//
    /**
     * Either 200 or 0. It is 200 only when the stored AUTOSIZE exceeds 2000; for example, 2500
     * gives 200, while 2000 or the default 500 give 0.
     */
    public final int autoSize;
    /**
     * Final and read only in the constructor, so these reflect the preferences as they stood when
     * the instance was first created.
     */
    public final boolean showStatusBar,//
            hideTitle,//
            showBattery,//
            separateLine,//
            copyWordSupport,//
            keepNextTouch,//
            graphChangeSelf;//
    /**
     * Mutable and written back by save, unlike the final flags above.
     */
    public boolean touchTurn,//
            volumeSkip;//

    public final int indent;
    public boolean bold;

    /**
     * 主题列表
     */
    public ArrayList themes;
    public Bitmap bgBitmap;
    /**
     * Set by loadBackground. It indexes themes and is combined with a name by HtmlTemplate.keyOf
     * to form per-theme preference keys, so it must lie in 0 to 6.
     */
    public int themeIndex;
    /**
     * Set false when an image background path is stored, and true for the colour paths, including
     * the fallback after a failed decode.
     */
    public boolean isCustomBg;
    /**
     * Derived by loadFontColors from the per-theme SBBLACK preference, or from the theme default.
     */
    public boolean statusBarBlack;
    public boolean showNavi;
    public final int naviColor;//导航栏颜色
    /**
     * Persisted by save under the key SKPISTYLE.
     */
    public int skipStyle;
    /**
     * Which colours the navigation bar takes: 1 dark, 2 light, 3 the theme's.
     */
    public int readMode = 3;

    /**
     * Themes must be built before loadBackground runs at the end, because it and loadFontColors
     * index themes by themeIndex.
     */
    public ReaderConfig() {
        themeIndex = 0;
        // themes has no initializer, so this branch runs on every construction and fills seven
        // entries, at indexes 0 to 6.
        if (themes == null) {
            themes = new ArrayList();

            // Each theme map holds the text colour, a background-is-colour flag, the background
            // colour, and SBBLACK as the default for statusBarBlack. SBBLACK is 1 for themes 0 to
            // 2 and 0 for themes 3 to 6.
            HashMap map0 = new HashMap();
            map0.put("FONTTEXTCOLOR", getColorRes(R.color.f_0));
            map0.put("ISBGCOLOR", 1);
            map0.put("TEXTBG", getColorRes(R.color.b_0));
            map0.put("SBBLACK", 1);
            themes.add(map0);

            HashMap map1 = new HashMap();
            map1.put("FONTTEXTCOLOR", getColorRes(R.color.f_1));
            map1.put("ISBGCOLOR", 1);
            map1.put("TEXTBG", getColorRes(R.color.b_1));
            map1.put("SBBLACK", 1);
            themes.add(map1);

            HashMap map2 = new HashMap();
            map2.put("FONTTEXTCOLOR", getColorRes(R.color.f_2));
            map2.put("ISBGCOLOR", 1);
            map2.put("TEXTBG", getColorRes(R.color.b_2));
            map2.put("SBBLACK", 1);
            themes.add(map2);

            HashMap map3 = new HashMap();
            map3.put("FONTTEXTCOLOR", getColorRes(R.color.f_3));
            map3.put("ISBGCOLOR", 1);
            map3.put("TEXTBG", getColorRes(R.color.b_3));
            map3.put("SBBLACK", 0);
            themes.add(map3);

            HashMap map4 = new HashMap();
            map4.put("FONTTEXTCOLOR", getColorRes(R.color.f_4));
            map4.put("ISBGCOLOR", 1);
            map4.put("TEXTBG", getColorRes(R.color.b_4));
            map4.put("SBBLACK", 0);
            themes.add(map4);

            HashMap map5 = new HashMap();
            map5.put("FONTTEXTCOLOR", getColorRes(R.color.f_5));
            map5.put("ISBGCOLOR", 1);
            map5.put("TEXTBG", getColorRes(R.color.b_5));
            map5.put("SBBLACK", 0);
            themes.add(map5);

            HashMap map6 = new HashMap();
            map6.put("FONTTEXTCOLOR", getColorRes(R.color.f_6));
            map6.put("ISBGCOLOR", 1);
            map6.put("TEXTBG", getColorRes(R.color.b_6));
            map6.put("SBBLACK", 0);
            themes.add(map6);
        }
        // Each setting is read from NetworkHub's delegate, cast to SharedPreferences, with a fixed
        // default. Keys such as TESTSIZE and SKPISTYLE must stay spelled exactly as they are in
        // save, or saved values will not be found on the next start.
        graphChangeSelf =
                ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate)
                        .getBoolean("GRAPHCHANGESELF", false);
        showStatusBar = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "SBSHOW", true);
        showNavi = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "NAVISHOW", true);
        indent = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "INDENT", 2);
        textSize = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "TESTSIZE", 24);

        touchTurn = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "TOUCHTURN", true);
        volumeSkip = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "VOLUMESKIP", true);
        ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "CILCKSKIP", false);

        lineSpacing = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getFloat(
                "SPACINGLINE", 1.0f);
        graphSpacing = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getFloat(
                "GRAPHSPACING", 1.0f);
        autoSize = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate)
                .getInt(
                        "AUTOSIZE",
                        500)
                > 2000
                ? 200
                : 0;

        keepNextTouch = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "KEEPNEXTTOUCH", false);

        // Null when no font path has been stored.
        fontPath = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString(
                "PATHFONT", null);
        ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "MODIFYLAN", 0);

        bold = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "BOLD", false);

        hideTitle = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "HIDETITLE", true);
        showBattery = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "SHOWBATTERY", true);

        separateLine = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "SEPARATELINE", false);
        ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "SCREENTIME", 0);
        // Body padding defaults to 16 at the sides and 0 at top and bottom. The tip padding that
        // follows defaults to 16 at the sides and 20 at top and bottom.
        paddingLeft = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PLEFT", 16);
        paddingTop = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PTOP", 0);
        paddingRight = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PRIGHT", 16);
        paddingBottom = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PBOTTOM", 0);

        tipPaddingLeft = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PLEFTTIP", 16);
        tipPaddingTop = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PTOPTIP", 20);
        tipPaddingRight = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PRIGHTTIP", 16);
        tipPaddingBottom = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "PBOTTOMTIP", 20);
        skipStyle = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "SKPISTYLE", 0);
        naviColor = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "NAVICOLOR", 0);
        textSpacing = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "TEXTSPACING", 0);
        copyWordSupport = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "COPWORDSUPPORT", true);
        ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "LISTENTYPE", 2);
        loadBackground();
    }

    /**
     * Builds a descriptor for theme i, taking its background colour from b_0 to b_6 and its
     * drawable from readbg1 to readbg7. An index outside 0 to 6 falls back to b_0 and readbg1. For
     * example, i = 4 gives b_4 and readbg5.
     */
    public static ReaderTheme buildTheme(int i, Context context) {
        ReaderTheme theme = new ReaderTheme();
        int color = context.getResources().getColor(R.color.b_0);
        switch (i) {
            case 0:
                color = context.getResources().getColor(R.color.b_0);
                break;
            case 1:
                color = context.getResources().getColor(R.color.b_1);
                break;
            case 2:
                color = context.getResources().getColor(R.color.b_2);
                break;
            case 3:
                color = context.getResources().getColor(R.color.b_3);
                break;
            case 4:
                color = context.getResources().getColor(R.color.b_4);
                break;
            case 5:
                color = context.getResources().getColor(R.color.b_5);
                break;
            case 6:
                color = context.getResources().getColor(R.color.b_6);
                break;
        }
        theme.color = color;
        theme.index = i;
        theme.bgRes = R.drawable.readbg1;
        switch (i) {
            case 1:
                theme.bgRes = R.drawable.readbg2;
                break;
            case 2:
                theme.bgRes = R.drawable.readbg3;
                break;
            case 3:
                theme.bgRes = R.drawable.readbg4;
                break;
            case 4:
                theme.bgRes = R.drawable.readbg5;
                break;
            case 5:
                theme.bgRes = R.drawable.readbg6;
                break;
            case 6:
                theme.bgRes = R.drawable.readbg7;
                break;
        }
        return theme;
    }

    /**
     * Power-of-two down-scaling that keeps a background image at least the screen's size.
     */
    public static int sampleSize(int width, int height, BitmapFactory.Options options) {
        // Doubles size while the image, halved once more, still covers the screen on both axes.
        // Example: a 4320 by 7680 image on a 1080 by 1920 screen goes from 1 to 2 to 4 and stops,
        // because 4320 / 8 = 540 < 1080. A non-positive outWidth or outHeight stops the loop at
        // once and returns 1.
        int size = 1;
        while (options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
            size *= 2;
        }
        return size;
    }

    /**
     * Stores the settings that change while reading.
     */
    public final void save() {
        // Only seven settings are written here. lineSpacing bypasses the hub helpers: it is put
        // through the hub's auxiliary object, cast to SharedPreferences.Editor, and committed
        // synchronously.
        NetworkHub hub = NetworkHub.getInstance(App.instance);
        hub.saveInt("TESTSIZE", textSize);
        hub.saveBoolean("BOLD", bold);
        hub.saveBoolean("TOUCHTURN", touchTurn);
        hub.saveBoolean("VOLUMESKIP", volumeSkip);
        hub.saveBoolean("NAVISHOW", showNavi);
        hub.saveInt("SKPISTYLE", skipStyle);
        ((SharedPreferences.Editor) hub.auxiliary).putFloat("SPACINGLINE", lineSpacing).commit();
    }

    /**
     * Resolves a colour resource to its int value through the application-wide App.instance rather
     * than a passed Context.
     */
    public static int getColorRes(int resId) {
        return App.instance.getResources().getColor(resId);
    }

    /**
     * The first call runs the constructor under the class lock, which reads every preference and
     * may decode a background bitmap. Later calls return the stored instance without locking.
     */
    public static ReaderConfig getInstance() {
        if (instance == null) {
            synchronized (ReaderConfig.class) {
                if (instance == null) {
                    instance = new ReaderConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The system screen brightness serves only as the default, or 0 if that setting is missing; a
     * stored LEVELLIGHT value takes precedence.
     */
    public static int getBrightness() {
        ContentResolver contentResolver = App.instance.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                "LEVELLIGHT", brightness);
    }

    /**
     * True unless the SYSTEM preference has been stored as false.
     */
    public static boolean isSystemBrightness() {
        return ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                "SYSTEM", true);
    }

    /**
     * Chooses the background for the current theme by its per-theme BGCUSTOM value: 2 decodes
     * BGPATH as a file, 3 decodes it as an asset, 1 uses the stored BGCOLOR, and anything else
     * uses the theme's TEXTBG. A value of 2 or 3 with no stored BGPATH falls through to the later
     * checks and ends with the theme colour.
     */
    public final void loadBackground() {
        // The index comes from io.reactivex.internal.observers.h.m(). It must fall within the
        // seven built themes, or the themes lookups below throw.
        themeIndex = io.reactivex.internal.observers.h.m();
        int bgCustom = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                HtmlTemplate.keyOf(themeIndex, "BGCUSTOM"), 0);
        if (bgCustom == 2 || bgCustom == 3) {
            if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString(
                    HtmlTemplate.keyOf(
                            themeIndex, "BGPATH"),
                    null)
                    != null) {
                isCustomBg = false;
                String str =
                        ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString(
                                HtmlTemplate.keyOf(
                                        themeIndex, "BGPATH"),
                                null);
                // The screen size in pixels is the minimum size sampleSize keeps the decoded image
                // at.
                DisplayMetrics displayMetrics = App.instance.getResources().getDisplayMetrics();
                int availableWidth = displayMetrics.widthPixels;
                int availableHeight = displayMetrics.heightPixels;
                if (bgCustom == 2) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, so sampleSize can pick a
                    // down-scale before the full decode allocates pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(str, options);
                    options.inSampleSize = sampleSize(
                            availableWidth, availableHeight, options);
                    options.inJustDecodeBounds = false;
                    bgBitmap = BitmapFactory.decodeFile(str, options);
                } else {
                    AssetManager assets = App.instance.getAssets();
                    InputStream inputStream = null;
                    Bitmap bitmap = null;
                    try {
                        // The asset is opened twice because the bounds-only decode consumes the
                        // first stream.
                        inputStream = assets.open(str);
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStream, null, options2);
                        options2.inSampleSize = sampleSize(
                                availableWidth, availableHeight, options2);
                        options2.inJustDecodeBounds = false;
                        inputStream.close();
                        inputStream = assets.open(str);
                        Bitmap decoded = BitmapFactory.decodeStream(inputStream,
                                null, options2);
                        inputStream.close();
                        bitmap = decoded;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception unused) {
                            }
                        }
                    }
                    bgBitmap = bitmap;
                }
                // A decoded image leaves bgColor as it was. Only a failed decode falls back to the
                // theme colour and sets isCustomBg to true.
                if (bgBitmap != null) {
                    loadFontColors();
                    return;
                } else {
                    buildTheme(themeIndex, App.instance);
                    isCustomBg = true;
                    bgColor = (Integer) ((Map) themes.get(themeIndex)).get("TEXTBG");
                }
                loadFontColors();
                return;
            }
        }
        // Reads BGCUSTOM again; this point is reached for every value except a 2 or 3 with a
        // stored path.
        if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                HtmlTemplate.keyOf(themeIndex, "BGCUSTOM"),
                0)
                == 1) {
            isCustomBg = true;
            // Falls back to the b_0 colour when no BGCOLOR is stored for this theme.
            bgColor = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                    HtmlTemplate.keyOf(themeIndex, "BGCOLOR"),
                    getColorRes(R.color.b_0));
        } else {
            buildTheme(themeIndex, App.instance);
            isCustomBg = true;
            bgColor = (Integer) ((Map) themes.get(themeIndex)).get("TEXTBG");
        }
        loadFontColors();
    }

    /**
     * Applies per-theme overrides on top of the current theme's defaults, so themeIndex must
     * already be set.
     */
    public final void loadFontColors() {
        statusBarBlack =
                ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean(
                        HtmlTemplate.keyOf(
                                themeIndex, "SBBLACK"),
                        ((Integer) ((Map) themes.get(themeIndex)).get("SBBLACK"))
                                .intValue()
                                != 0);
        // A stored 0 counts as no override. A colour whose int value is 0 therefore cannot be
        // chosen, and the theme's FONTTEXTCOLOR is used instead.
        if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                HtmlTemplate.keyOf(
                        themeIndex, "FONTCOLOR"),
                0)
                != 0) {
            textColor =
                    ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt(
                            HtmlTemplate.keyOf(
                                    themeIndex, "FONTCOLOR"),
                            0);
        } else {
            textColor =
                    ((Integer) ((Map) themes.get(themeIndex)).get("FONTTEXTCOLOR")).intValue();
        }
    }
}
