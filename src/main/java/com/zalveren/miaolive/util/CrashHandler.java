/*
 * Installs a process-wide handler for uncaught exceptions that turns each crash into a report and
 * restarts the app. On a crash it gathers the app version and every `android.os.Build` field into
 * `deviceInfo`, and reports the throwable to the analytics SDK. It then logs the device lines and
 * stack traces and writes them to a timestamped file in a "crash" directory. `init` must run first
 * with a context: until it has, `handleException` returns false and the crash goes to the handler
 * that was installed before.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import com.tg.base.util.IoUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so `getInstance` always returns this same object.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * The handler that was the default when `init` ran; it gets the crash only when
     * `handleException` declines it.
     */
    private UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Reused across crashes; `put` replaces values under the same key, and `HashMap` gives no
     * fixed order, so report lines may come out in any order.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    private File crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 自定义错误处理,收集错误信息，发送错误报告等操作均在此完成.
     *
     * @param e 异常
     * @return true 如果处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable e) {
        // `context` is null until `init` is called, so a crash before that goes to
        // `defaultHandler` instead.
        if (e == null || context == null) {
            return false;
        }
        // Collected at crash time, before `saveCrashLog` reads the map, so the report holds the
        // values current when the crash happened.
        collectDeviceInfo(context);
        saveCrashLog(e);
        return true;
    }

    private String saveCrashLog(Throwable throwable) {
        MobclickAgent.reportError(context, throwable); //UMeng错误捕获
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // `printStackTrace` already prints the `Caused by` chain; this loop then prints each
        // cause's full trace again on its own.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        LogUtil.logError(sb.toString());
        // 保存错误报告文件
        String crashFileName = null;
        FileOutputStream fos = null;
        try {
            // If the directory neither exists nor can be created, nothing is written and null is
            // returned; any other failure is logged and the file name is still returned.
            crashDir = FileUtil.getDir(context, "crash");
            if (!crashDir.exists() && !crashDir.mkdirs()) {
                return null;
            }
            String time = dateFormat.format(new Date());
            crashFileName = "crash-" + time + ".txt";
            File crashFile = new File(crashDir, crashFileName);
            fos = new FileOutputStream(crashFile);
            // `getBytes()` uses the platform default charset.
            fos.write(sb.toString().getBytes());
        } catch (Exception e) {
            TagLogger.error("CrashHandler", "Error while writing file...", e);
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return crashFileName;
    }

    private void showCrashMessage() {
        // Runs only on the alpha channel; the one-second sleep keeps the crashing thread alive so
        // the toast shows before `AppUtil.launchApp` runs, and an interrupt just cuts the wait
        // short.
        try {
            ToastUtils.showStringRes(R.string.crash_message);
            Thread.sleep(1000); // 使Toast有显示的时间
        } catch (InterruptedException e) {
        }
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up a fixed package name rather than `context.getPackageName()`; if it is not
            // found, the error is logged and the version keys are left out.
            PackageInfo pi = pm.getPackageInfo("com.zalveren.miaolive",
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put("versionName", pi.versionName);
                deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (NameNotFoundException e) {
            TagLogger.error("CrashHandler", "Error while collect package info", e);
        }
        // Reads every declared field of `Build` through reflection; a field whose value is null
        // throws on `toString`, is caught here, and only that field is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                TagLogger.info("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                TagLogger.error("CrashHandler", "Error while collect crash info", e);
            }
        }
    }

    /**
     * Call once with a context before any crash; it saves the current default handler and then
     * puts this instance in its place.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The analytics SDK is told the process is about to die before the report is written.
        MobclickAgent.onKillProcess(context);
        if (handleException(ex)) {
            if (AppChannel.isChannelIn("alpha")) {
                showCrashMessage();
            }
            // After a handled crash the app is relaunched, and `defaultHandler` is not called.
            AppUtil.launchApp();
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
