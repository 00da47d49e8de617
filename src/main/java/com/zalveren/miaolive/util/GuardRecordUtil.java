/*
 * Keeps a per-user file recording when each anchor was last checked, and maps guard types to
 * drawables. checkGuardRecord loads a HashMap keyed by anchor id from a file named after the
 * current user's idx. saveGuardRecord stamps the current time for the room's anchor and rewrites
 * the whole map.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.GuardRecordInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 守护检测记录工具类
 */
public class GuardRecordUtil {

	/**
	 * 检查当前主播今天是否已有守护记录，没有则写入记录
	 *
	 * @param context Context
	 * @param room    当前房间
	 * @return true:今天已有记录（或房间为空）  false:今天尚无记录（已写入）或读写失败
	 */
	public static boolean checkGuardRecord(Context context, AbstractChatVideoRoom room) {
		boolean isNewDay = false;
		File file = FileUtil.getSubDir(context, "guard");
		if (!file.exists()) {
			// 创建目录失败时，返回为false
			if (!file.mkdirs()) {
				return false;
			}
		}
		// One file per logged-in user, so records of different accounts on the device stay apart.
		File checkFile = new File(file, User.get().getIdx() + ".txt");
		if (!checkFile.exists()) {
			try {
				checkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//读取文件内容
		HashMap<String, GuardRecordInfo> guardMap = (HashMap<String, GuardRecordInfo>) FileUtil.readObject(checkFile);
		// An empty, new or unreadable file starts a fresh map holding this room's record, and the
		// method returns false, or true when the room is null.
		if (guardMap == null) {
			guardMap = new HashMap<>();
			if (room == null) {
				return true;
			}
			saveGuardRecord(room, guardMap, checkFile);
		} else {
			if (room != null) {
				// Keys are the anchor id as a string; for example, anchor 1024 is stored under
				// "1024".
				if (guardMap.containsKey(room.getWatchAnchorId() + "")) {
					GuardRecordInfo info = guardMap.get(room.getWatchAnchorId() + "");
					// A record from an earlier day is overwritten with the current time and the
					// method returns false. A record from today leaves the file untouched and
					// returns true.
					if (!DateUtil.isToday(info.getTime())) {
						saveGuardRecord(room, guardMap, checkFile);
						isNewDay = false;
					} else {
						isNewDay = true;
					}
				} else {
					saveGuardRecord(room, guardMap, checkFile);
					isNewDay = false;
				}
			} else {
				//房间为空时视为已有记录
				isNewDay = true;
			}
		}
		return isNewDay;
	}


	private static void saveGuardRecord(AbstractChatVideoRoom room, HashMap<String, GuardRecordInfo> guardMap, File checkFile) {
		// If the file could not be created, nothing is written, so the next call again finds no
		// record.
		if (checkFile.exists()) {
			// The stored time is the moment of writing in epoch milliseconds, which
			// DateUtil.isToday checks on later calls.
			GuardRecordInfo guardRecordInfo = new GuardRecordInfo(User.get().getIdx(), room.getWatchAnchorId(), System.currentTimeMillis());
			guardMap.put(room.getWatchAnchorId() + "", guardRecordInfo);
			FileUtil.writeObject(guardMap, checkFile);
		}
	}

	/**
	 * 获取守护类型对应的icon
	 *
	 * @param type 守护类型
	 * @return icon的资源
	 */
	public static int getGuardIcon(int type) {
		// Types other than 1 to 3 return 0 rather than a drawable id.
		switch (type) {
			case 1:
				return R.drawable.is_guard_all;
			case 2:
				return R.drawable.mounts_level_rich;
			case 3:
				return R.drawable.mounts_level_super;
			default:
				return 0;
		}
	}
}
