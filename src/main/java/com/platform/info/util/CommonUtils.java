/*
 * Mixed static Android helpers: screen and view measurement, device and network queries, string
 * splitting, a special-character check, HTML display, a decimal input limiter for EditText,
 * clipboard copying and a status bar height lookup. The methods share no state beyond the TAG used
 * for logging. Device and network queries go through App.getAppContext(), while the screen,
 * package, clipboard and status bar calls use the context passed in.
 */
package com.platform.info.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.base.App;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util
 */

public class CommonUtils {

    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place, and the sizes are in pixels, not dp.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取设备的唯一标识
     */
    public static String getDeviceId() {
        // The TelephonyManager identity getters used here and in getImsi can return null when the
        // value is unavailable.
        return ((TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取手机的IMSI号码
     */
    public static String getImsi() {
        TelephonyManager telephonyManager = (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    /**
     * 判断当前的网络类型  2G、3G、4G、WIFI、""
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        // Stays empty when no network is active or connected, or when the type is neither Wi-Fi
        // nor mobile.
        String networkType = "";
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype name is kept as the label for mobile subtypes that no case below
                // rewrites.
                networkType = mNetworkInfo.getSubtypeName();
                Log.e(TAG, "Network getSubtypeName : " + networkType);
                int subType = mNetworkInfo.getSubtype();
                // The switch relies on fall-through: the listed 2G subtypes give "2G"; subtypes 3,
                // 5, 6, 8, 9, 10, 12, 14 and 15 give "3G"; 13 gives "4G". Any other subtype keeps
                // its name, unless that name is TD-SCDMA, WCDMA or CDMA2000, which sets "3G" and
                // falls into the 3G cases.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;
                    default:
                        if (networkType.equalsIgnoreCase("TD-SCDMA") || networkType.equalsIgnoreCase("WCDMA") || networkType.equalsIgnoreCase("CDMA2000")) {
                            networkType = "3G";
                        } else {
                            break;
                        }
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        networkType = "3G";
                        break;
                    case 13:
                        networkType = "4G";
                }

                Log.e(TAG, "Network getSubtype : " + Integer.valueOf(subType).toString());
            }
        }
        Log.e(TAG, "Network Type : " + networkType);
        return networkType;
    }

    //根据view测量高度
    public static int getViewHeight(View v) {
        // Measuring with no size limit returns the view's own wanted height, so this works before
        // the view has been laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return v.getMeasuredHeight();
    }

    //根据view测量宽度
    public static int getViewWidth(View v) {
        // Same unlimited measure pass as getViewHeight, reading the width instead.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return v.getMeasuredWidth();
    }

    //分割字符串
    public static List<String> splitString(String string, String expression) {
        List<String> stringList = new ArrayList<>();
        // Null or empty input gives an empty list; expression is a regular expression, and empty
        // pieces are dropped, so "a,,b" split by "," gives [a, b].
        if (null != string && !"".equals(string)) {
            Log.d(TAG, "********string = " + string);
            List<String> stringArrList = Arrays.asList(string.split(expression));

            for (String str : stringArrList) {
                if (!TextUtils.isEmpty(str)){
                    stringList.add(str);
                }
            }
        }

        return stringList;
    }

    //获取手机型号
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    //判断是否安装包
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null)
            for (int i = 0; i < packages.size(); i++) {
                // Installed names are lowercased but packageName is compared as given, so it only
                // matches when written in lowercase.
                if (packages.get(i).packageName.toLowerCase(Locale.ENGLISH).equals(packageName)) {
                    return true;
                }
            }
        return false;
    }

    //判断是否包含特殊符号
    public static boolean containsSpecialChar(String words) {
        // Matches one character from a set of ASCII and full-width punctuation that includes
        // space, or a newline, carriage return or tab; find() succeeds on a match anywhere in
        // words.
        Pattern compile = Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%…" +
                "…&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t");
        Matcher matcher = compile.matcher(words);
        return matcher.find();
    }

    //显示html字符串
    public static void setHtmlText(String htmlText, TextView textView) {
        // htmlText goes into the wrapper as raw markup, so the single fromHtml below parses its
        // formatting together with the wrapper.
        String data = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "</head>\n" +
                "<body>\n" + htmlText + "\n" +
                "</body></html>";
        textView.setText(Html.fromHtml(data));
    }

    //包装为html字符串
    public static String wrapHtml(String htmlText) {
        // Same wrapper markup as setHtmlText, but the returned string holds only the plain text of
        // htmlText, with its markup already stripped.
        String data = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "</head>\n" +
                "<body>\n" + Html.fromHtml(htmlText) + "\n" +
                "</body></html>";
        return data;
    }

    //限制输入两位小数点
    public static void limitDecimalInput(final EditText editText){
        // Each setText inside the listener fires onTextChanged again; the corrected text then
        // passes every check, so the text settles after one extra pass.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().contains(".")) {
                    // Digits beyond the second after the point are cut: "1.234" becomes "1.23",
                    // with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." is rewritten,
                // becoming "0." with the cursor after the point.
                if(s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero must be followed by a point: "05" is reset to "0", and the return
                // skips any further checks.
                if(s.toString().startsWith("0") && s.toString().trim().length()>1) {
                    if(!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取手机品牌（厂商）
    public static String getBrand(){
        return Build.BRAND;
    }

    //复制到剪切板
    public static void copyToClipboard(Context context, String content){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only setText call and shows no toast, unlike ClipboardUtils.copyText.
        clipboard.setText(content);
    }

    //获取textview内容宽度
    private static int getTextViewContentWidth(Context mContext, TextView textView) {
        // Full display width minus the TextView's horizontal padding; this equals the content
        // width only when the view spans the whole screen.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        width -= textView.getPaddingLeft();
        width -= textView.getPaddingRight();
        return width;
    }

    /**
     * 根据反射，获得状态栏高度
     * @param mContext context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        // The 20-pixel fallback is returned if any reflective step below throws.
        int statusBarHeight = 20;
        Class<?> mClz = null;
        Object mObj = null;
        Field field;
        int id;
        try {
            // Reads the status_bar_height resource id from the platform's internal dimen class,
            // then resolves it to pixels with mContext's resources.
            mClz = Class.forName("com.android.internal.R$dimen");
            mObj = mClz.newInstance();
            field = mClz.getField("status_bar_height");
            id = Integer.parseInt(field.get(mObj).toString());
            statusBarHeight = mContext.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }



}
