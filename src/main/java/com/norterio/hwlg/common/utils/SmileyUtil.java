/*
 * Maps bracket codes in text to emoticon images cached on the device and rewrites those codes as
 * HTML img tags. init registers codes [_em_1] to [_em_205] and [em_1] to [em_75], mapping each to
 * a PNG path under the app cache directory. It also starts one background thread per image to
 * download it from the matching web folder. The map and list are filled at once, before any
 * download finishes, so a path can be returned while its file is still missing. init must run
 * before getSmiley or dealSmiley; until then every lookup returns null and markers stay as text.
 */
package com.norterio.hwlg.common.utils;

import android.util.ArrayMap;

import com.norterio.hwlg.app.App;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyUtil {

    private static Map<String, String> smileyMap = new ArrayMap<>();
    private static List<String> smileyList = new ArrayList<>();

    public static String SMILEY_LOCAL_PATH = App.getContext().getCacheDir().getAbsolutePath() + File.separator + "smiley/";
    public static String NEW_SMILEY_LOCAL_PATH = App.getContext().getCacheDir().getAbsolutePath() + File.separator + "new_smiley/";
    public static int SMILEY_NUM = 75;
    public static String SMILEY_NET_PATH = "https://cdn.example/Public/Home/Images/Faces/";
    public static int NEW_SMILEY_NUM = 205;
    public static String NEW_SMILEY_NET_PATH = "https://cdn.example/Public/Home/Images/newFaces/";

    public static void init() {
        // The list holds the newer codes first, then the older ones, each group in ascending
        // number. A second call to init adds every code to the list again, while the map keeps one
        // entry per code.
        for (int i = 1; i <= NEW_SMILEY_NUM; i++) {
            int finalI = i;
            new Thread(() -> updateSmiley(NEW_SMILEY_NET_PATH + finalI + ".png", NEW_SMILEY_LOCAL_PATH, finalI + ".png")).start();
            smileyMap.put("[_em_" + i + "]", NEW_SMILEY_LOCAL_PATH + i + ".png");
            smileyList.add("[_em_" + i + "]");
        }
        for (int i = 1; i <= SMILEY_NUM; i++) {
            int finalI = i;
            new Thread(() -> updateSmiley(SMILEY_NET_PATH + finalI + ".png", SMILEY_LOCAL_PATH, finalI + ".png")).start();
            smileyMap.put("[em_" + i + "]", SMILEY_LOCAL_PATH + i + ".png");
            smileyList.add("[em_" + i + "]");
        }
    }

    public static String getSmiley(String key) {
        return smileyMap.get(key);
    }

    public static List<String> getSmileyList() {
        return smileyList;
    }

    public static String dealSmiley(String str) {
        Util.dip2px(App.getContext(), 20f);
        StringBuffer sb = new StringBuffer();
        // The limit of -1 keeps trailing empty pieces, so a marker at the very end survives as its
        // own empty piece. After init, "hi[em_3]ok" splits into "hi" and "3]ok", giving "hi", then
        // an img tag for the 3.png path, then "ok".
        String strs[] = str.split("\\[em_", -1);//按[em_分割
        sb.append(strs[0]);
        for (int i = 1; i < strs.length; i++) {
            String pic = strs[i];
            // A piece with no "]" or with an unknown number keeps its marker as plain text. Only
            // the code right after the marker is replaced.
            int index = strs[i].indexOf("]");
            String smiley = index < 0 ? null : getSmiley("[em_" + strs[i].substring(0, index) + "]");
            if (smiley == null) {
                sb.append("[em_").append(pic);
                continue;
            }
            String html = "<img src=\"" + smiley + "\" width=\"30\";/>" + strs[i].substring(index + 1);
            sb.append(html);
        }
        String str1 = sb.toString();
        sb.delete(0, sb.length());
        //按[_em_分割
        strs = str1.split("\\[_em_", -1);
        sb.append(strs[0]);
        for (int i = 1; i < strs.length; i++) {
            String pic = strs[i];
            int index = strs[i].indexOf("]");
            String smiley = index < 0 ? null : getSmiley("[_em_" + strs[i].substring(0, index) + "]");
            if (smiley == null) {
                sb.append("[_em_").append(pic);
                continue;
            }
            String html = "<img src=\"" + smiley + "\" width=\"30\";/>" + strs[i].substring(index + 1);
            sb.append(html);
        }
        return sb.toString();
    }

    public static void updateSmiley(String url, String path, String name) {
        File file = new File(path, name);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // An existing file counts as already cached and is not downloaded again.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(ImageUtils.getBitMBitmapBytesByUrl(url));
            bos.flush();
        } catch (IOException e) {
            // A failed fetch leaves no file behind, so a later call fetches the image again.
            file.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null)
                    bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
