/*
 * Picks the GAN skin model variant by matching the device SoC name against MTK and Qualcomm lists
 * read from an asset whitelist. On a match, it copies the needed native libraries out of the
 * assets and passes their directory to STEffectsEngine.setEnv. checkWhiteListAndLoadExtraLibs must
 * run first: it fills the static lists that checkMtkWhiteList, checkQcomWhiteList and
 * getQcomExtraLibsByType read, and stores the chosen type for getGanModelType. The SoC name comes
 * from Build.HARDWARE, the ro.soc.model property read by reflection, or matching lines of
 * /proc/cpuinfo. A missing or unparsable whitelist yields type 0 (OCL).
 */
package syvavan.senseme.com.effects.helper;

import android.content.Context;
import android.os.Build;

import com.syvavan.stmobile.engine.STEffectsEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import syvavan.senseme.com.effects.display.JsonUtil.SocInfo;
import syvavan.senseme.com.effects.display.JsonUtil.WhiteListInfo;
import syvavan.senseme.com.effects.utils.JsonUtils;
import syvavan.senseme.com.effects.utils.STUtils;

public class WhiteListUtils {

    private static final String TAG = "WhiteListUtils";

    /**
     * Null until checkWhiteListAndLoadExtraLibs parses the whitelist; while null or empty, the
     * lookups below return false or null.
     */
    private static List<SocInfo> MTK_SOC_LIST;

    private static List<SocInfo> QCOM_SOC_LIST;

    /**
     * Starts at 0 (OCL), is overwritten by checkWhiteListAndLoadExtraLibs and is set back to 0 by
     * resetGanModelType.
     */
    private static int mGanModelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();


    /**
     * getType gives the int that checkWhiteListAndLoadExtraLibs returns and stores: 0, 1 or 2.
     */
    public enum STGanSkinModelType {
        MODEL_TYPE_OCL(0 ),  // 默认策略
        MODEL_TYPE_QCOM(1 ),  // qcom 平台
        MODEL_TYPE_MTK(2 );  // mtk 平台

        private final int type;

        STGanSkinModelType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Uses Build.HARDWARE and reads ro.soc.model only when that is null or empty. A match is a
     * substring test, so a listed code "ab" matches the hardware string "xaby".
     */
    public static boolean checkMtkWhiteList() {
        String hardWare = Build.HARDWARE;
        if (hardWare == null || hardWare.equals("")) {
            hardWare = getProperty("ro.soc.model",null);
            if (hardWare == null || hardWare.equals("")) {
                return false;
            }
        }

        if (MTK_SOC_LIST == null||MTK_SOC_LIST.isEmpty()) {
            return false;
        }
        for (int i = 0; i < MTK_SOC_LIST.size(); i++) {
            if (hardWare.contains(MTK_SOC_LIST.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the MTK check, this reads ro.soc.model first and falls back to the /proc/cpuinfo
     * lines. Those lines are joined into one string, so a code appearing on any of them matches.
     */
    public static boolean checkQcomWhiteList() {
        String hardWare = getProperty("ro.soc.model",null);
        if (hardWare == null || hardWare.equals("")) {
            hardWare = getQcomCpuModel();
            if (hardWare == null || hardWare.equals("")) {
                return false;
            }
        }

        if (QCOM_SOC_LIST == null ||QCOM_SOC_LIST.isEmpty()) {
            return false;
        }

        for (int i = 0; i < QCOM_SOC_LIST.size(); i++) {
            if (hardWare.contains(QCOM_SOC_LIST.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    public static int checkWhiteListAndLoadExtraLibs(Context context) {
        // 检查white list
        String whiteListJson = JsonUtils.getAssetJson(context, "extra_libs/whitelist.json");
        if (whiteListJson == null) {
            return STGanSkinModelType.MODEL_TYPE_OCL.getType();
        }
        WhiteListInfo whiteListInfo = JsonUtils.parseJsonToWhiteListInfo(whiteListJson);
        if (whiteListInfo == null) {
            return STGanSkinModelType.MODEL_TYPE_OCL.getType();
        }

        // Both lists are replaced on each call that gets this far.
        MTK_SOC_LIST = JsonUtils.getListInfoByType(whiteListInfo, "mtk");
        QCOM_SOC_LIST = JsonUtils.getListInfoByType(whiteListInfo, "qcom");

        int modelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();

        boolean isMtk  = isMtk();
        boolean isQcom = isQcom();

        // MTK is tested first, so a name that passes both isMtk and isQcom only goes down the MTK
        // branch.
        if (isMtk  && MTK_SOC_LIST !=null && !MTK_SOC_LIST.isEmpty()) {
            boolean inMtk = checkMtkWhiteList();
            if (inMtk) {
                // The type is set before the copy, so a failed copy still reports MTK but skips
                // setEnv.
                modelType = STGanSkinModelType.MODEL_TYPE_MTK.getType();
                String extraLibPath = STUtils.copyFile(context, "libtflite_static_mtk.so", "extra_libs");
                if (extraLibPath != null) {
                    File extraLibFile  = new File(extraLibPath);
                    if (extraLibFile.exists()) {
                        if (extraLibFile.getParent() != null) {
                            STEffectsEngine.setEnv(extraLibFile.getParent());
                        }
                    }
                }
            } else {
                modelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();
            }
        } else if (isQcom && QCOM_SOC_LIST !=null && !QCOM_SOC_LIST .isEmpty()) {
            boolean inQcom = checkQcomWhiteList();
            if (inQcom) {
                modelType = STGanSkinModelType.MODEL_TYPE_QCOM.getType();

                List<String> qnnExtraLibList = findQualcommNeededLibs();
                String extraLibPath = null;
                if (qnnExtraLibList != null && !qnnExtraLibList.isEmpty()) {
                    // Only the path of the last copied library is kept. If that copy returns null,
                    // setEnv is skipped even when earlier copies succeeded.
                    for (int i = 0; i < qnnExtraLibList.size(); i++) {
                        // 释放extra lib目录下的文件
                        extraLibPath = STUtils.copyFile(context, qnnExtraLibList.get(i), "extra_libs");
                    }
                }

                if (extraLibPath != null) {
                    File extraLibFile  = new File(extraLibPath);
                    if (extraLibFile.exists()) {
                        if (extraLibFile.getParent() != null) {
                            STEffectsEngine.setEnv(extraLibFile.getParent());
                        }
                    }
                }
            } else {
                modelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();
            }
        } else {
            modelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();
        }

        // Stored so that getGanModelType reports the result later, without a second check.
        mGanModelType = modelType;
        return modelType;
    }

    public static List<String> findQualcommNeededLibs() {
        // Null or empty SoC-specific extras make this return null, so the five base libraries are
        // only returned with a matched entry that has extras. Base libraries come first, then the
        // extras in list order.
        List<String> list  = getQcomExtraLibsByType();
        if (list != null && !list.isEmpty()) {
            List<String> qnnLibList = new ArrayList<>();
            String[] baseLibs = new String[]{
                    "libQnnHtp.so",
                    "libQnnSystem.so",
                    "libtensorflow-lite.so",
                    "libQnnTFLiteDelegate.so",
                    "libQnnHtpPrepare.so"
            };
            for (int i = 0; i < baseLibs.length; i++) {
                qnnLibList.add(baseLibs[i]);
            }

            for (int i = 0; i < list.size(); i++) {
                qnnLibList.add(list.get(i));
            }

            return qnnLibList;
        }
        return null;
    }

    public static int getGanModelType() {
        return mGanModelType;
    }

    /**
     * 通过反射调用隐藏的 android.os.SystemProperties 读取系统属性，失败时返回 defaultVal。
     */
    public static String getProperty(String property, String defaultVal) {
        // The hidden get is called with an empty default rather than defaultVal, so defaultVal is
        // returned only when the reflective call throws. The Class object is passed as the
        // receiver, which reflection ignores for a static method.
        String value = defaultVal;
        try {
            Class<?> c = Class.forName ("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String)(get.invoke(c, property, ""));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他错误同样返回默认值
        }
        return value;
    }

    public static String getQcomCpuModel() {
        // 可以通过读取 /proc/cpuinfo 文件，获取 cpu 信息。其中包括 cpu 的型号、主频、缓存等。
        String cpuModel = "";
        try {
            // Keeps each line containing "hardware", "Hardware", "Qualcomm" or "qualcomm", ending
            // each one with a newline. With no such lines or an IOException, the result is "",
            // which callers treat as unknown.
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("hardware") || line.contains("Hardware")) {
                    cpuModel += line + "\n";
                } else if (line.contains("Qualcomm") ||  line.contains("qualcomm")) {
                    cpuModel += line + "\n";
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuModel;
    }

    public static List<String> getQcomExtraLibsByType() {
        // Same name lookup and matching as checkQcomWhiteList, but it returns the extraLibs of the
        // first list entry whose code is contained in the name.
        String hardWare = getProperty("ro.soc.model",null);
        if (hardWare == null || hardWare.equals("")) {
            // 可以通过读取 /proc/cpuinfo 文件，获取 cpu 信息。其中包括 cpu 的型号、主频、缓存等。
            hardWare = getQcomCpuModel();
            if (hardWare == null || hardWare.equals("")) {
                return null;
            }
        }

        if (QCOM_SOC_LIST == null ||QCOM_SOC_LIST.isEmpty()) {
            return null;
        }

        for (int i = 0; i < QCOM_SOC_LIST.size(); i++) {
            if (hardWare.contains(QCOM_SOC_LIST.get(i).getCode())) {
                return QCOM_SOC_LIST.get(i).getExtraLibs();
            }
        }
        return null;
    }

    public static boolean isMtk() {
        boolean is_mtk = false;
        // The test is case-sensitive, so "mt" or "MT" matches but "Mt" does not. ro.soc.model is
        // read only when Build.HARDWARE is null or empty.
        String hardWare = Build.HARDWARE;
        if (hardWare != null && !hardWare.equals("")) {
            is_mtk = hardWare.contains("mt") || hardWare.contains("MT");
        } else {
            hardWare = getProperty("ro.soc.model",null);
            if (hardWare != null && !hardWare.equals("")) {
                is_mtk = hardWare.contains("mt") || hardWare.contains("MT");
            }
        }
        return is_mtk;
    }

    public static boolean isQcom() {
        boolean is_qcom = false;
        // Accepts the spellings "qcom", "QCOM" and "Qcom"; any other casing does not match.
        String hardWare = Build.HARDWARE;
        if (hardWare != null && !hardWare.equals("")) {
            is_qcom = hardWare.contains("qcom") || hardWare.contains("QCOM") || hardWare.contains("Qcom");
        } else {
            hardWare = getProperty("ro.soc.model",null);
            if (hardWare != null && !hardWare.equals("")) {
                is_qcom = hardWare.contains("qcom") || hardWare.contains("QCOM") || hardWare.contains("Qcom");
            }
        }
        return is_qcom;
    }

    public static void resetGanModelType() {
        // Only the stored type goes back to 0; the SoC lists are left as they are.
        mGanModelType = STGanSkinModelType.MODEL_TYPE_OCL.getType();
    }
}
