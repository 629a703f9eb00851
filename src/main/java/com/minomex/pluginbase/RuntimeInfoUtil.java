/*
 * Reads runtime figures for the current device and process: CPU frequency from sysfs, CPU load and
 * total memory from /proc, and PSS and process name through ActivityManager. The file readers
 * return 0 when an IOException occurs. getCurCpuUsage keeps its previous sample in two static
 * fields, so each call measures the interval since the prior call.
 */
package com.minomex.pluginbase;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RuntimeInfoUtil {
	private static final String kCpuInfoCurFreqFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
	/**
	 * These hold the counters from the last getCurCpuUsage sample; both start at 0, so the first
	 * call covers the time since boot.
	 */
	private static long idle = 0;
    private static long total = 0;

	public static int getCurCpuFreq() {
		FileReader fr = null;
		BufferedReader br = null;
		int result = 0;
		try {
			fr = new FileReader(kCpuInfoCurFreqFilePath);
			br = new BufferedReader(fr);
			String text = br.readLine();
			// The file holds one number, the current cpu0 frequency in kHz, for example "1800000"
			// for 1.8 GHz.
			result = Integer.parseInt(text.trim());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

    public static float getCurCpuUsage() {
        float cpuUsage = 0;
        try {
			// /proc/stat - 数据所在文件名
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
			// 逐个单词拆解
            String[] toks = load.split(" ");
 
            long currentTotal = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) +
                    			Long.parseLong(toks[4]);
            long currentIdle = Long.parseLong(toks[5]);
			
			// 计算自上次抽样到现在的cpu利用率
            cpuUsage = (currentTotal-total)*100.0f/(currentTotal-total+currentIdle-idle);
 
            total = currentTotal;
            idle = currentIdle;
        } catch(IOException e) {
            e.printStackTrace();
        }
		// 返回该CPU利用率
        return cpuUsage;
    }

	public static int getTotalMemory() {
        FileReader fr = null;
        BufferedReader br = null;
        int memTotal = 0;
        try {
            //  /proc/meminfo本来格式就是这样的：MemTotal:        *** kB
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            // A first line of "MemTotal: 3882532 kB" splits into three tokens, and index 1 is the
            // size in kB.
            String[] mline = br.readLine().split("\\s+");
            memTotal = Integer.valueOf(mline[1]);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
					br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		return memTotal;
	}

	public static int getCurMemoryUsage(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null){
			return 0;
		}

		Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[] {android.os.Process.myPid()});
		if (infos == null) {
			return 0;
		}
		// Only this process's pid was requested, so index 0 is its entry; dalvikPss is that
		// process's Dalvik heap PSS in kB.
		return infos[0].dalvikPss;
	}
 
	//获取当前进程名
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches this process's pid against the running processes and returns null if none
		// matches.
		for(ActivityManager.RunningAppProcessInfo appProcess: mActivityManager.getRunningAppProcesses()){
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
}
