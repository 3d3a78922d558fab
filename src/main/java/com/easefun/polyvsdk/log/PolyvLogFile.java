/*
 * Gathers a recent logcat dump and the caller's log and error lines into a timestamped text file
 * under the download directory, on one background thread. Each call creates the download dir, then
 * polyvlog, then a per-day folder. It prunes day folders other than today and yesterday, runs
 * logcat, writes the combined report, and then waits for logcat to exit. A setup or write failure
 * is sent as a test event along with the caller's error list, and the task stops.
 */
package com.easefun.polyvsdk.log;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保存部分logcat
 */
public class PolyvLogFile {
	final static String TAG = PolyvLogFile.class.getSimpleName();
	/**
	 * One worker thread runs the extractions in the order they were submitted, so calls made
	 * through this class never prune or write the folders at the same time.
	 */
	private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
	
	/**
	 * 把部分logcat信息保存到以下目录
	 * <pre>
	 * [polyv download dir]/polyvlog/%yyyy-M-d%/polyv_log_%millis%.txt
	 * #download dir<br>
	 *	{@link PolyvSDKClient#getDownloadDir()}
	 * #polyv dir<br>
	 * 	"polyvlog"
	 * #date dir<br>
	 * 	"%yyyy-M-d%"
	 * #text<br>
	 * 	"polyv_log_%millisecond%.txt"
	 * </pre>
	 * @param playId 错误播放id
	 * @param vid 错误视频id
	 * */
	public static void extractLogcat2File(String playId, String vid){
		extractLogcat2File(playId, vid, null);
	}

	public static void extractLogcat2File(String playId, String vid, List<String> errorInfoList){
		extractLogcat2File(playId, vid, errorInfoList, null);
	}

	/**
	 * @param playId 错误播放id
	 * @param vid 错误视频id
	 * @param errorInfoList  错误信息
	 * @param logList  日志信息
	 * */
	public static void extractLogcat2File(final String playId, final String vid, final List<String> errorInfoList,
			final List<String> logList){
		// Returns at once, because the file and process work runs on the executor thread, and
		// callers get no result or exception back.
		executorService.execute(new Runnable() {
			public void run() {
				//download dir
				File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
				// Each of the three folder steps ends the task on a false result, after reporting
				// the reason together with the caller's error list.
				if (!PolyvDevMountInfo.getInstance().mkdirs(downloadDir)) {
					Log.e(TAG, "download not exists");
					sendErrorTestEvent(playId, vid, "download not exists");
					PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
					return;
				}
				//polyv dir
				File polyvDir = new File(downloadDir.getAbsolutePath(), "polyvlog");
				if (!PolyvDevMountInfo.getInstance().mkdirs(polyvDir)) {
					Log.e(TAG, "polyvlog not exists");
					sendErrorTestEvent(playId, vid, "polyvlog not exists");
					PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
					return;
				}
				//date dir
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Calendar months are zero-based, hence the +1, and nothing is zero-padded, so
				// month index 2 with day 5 ends in "-3-5".
				String yearMonthDay = calendar.get(Calendar.YEAR) + "-"
						+ (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH);
				File dateDir = new File(polyvDir, yearMonthDay);
				if (!PolyvDevMountInfo.getInstance().mkdirs(dateDir)) {
					Log.e(TAG, "today not exists");
					sendErrorTestEvent(playId, vid, "today not exists");
					PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
					return;
				}

				// The millisecond suffix keeps several reports made on the same day apart. If
				// creating the file fails, the failure is reported and the task stops.
				File logcatFile = new File(dateDir, "polyv_log_"+System.currentTimeMillis()+".txt");
				if (!logcatFile.exists()) {
					try {
						logcatFile.createNewFile();
					} catch (Exception e) {
						String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
						Log.e(TAG, msg);
						sendErrorTestEvent(playId, vid, msg);
						PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
						return;
					}
				}
				//删除polyvlog目录下今天和昨天以外的日志文件夹
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				// Going back one day through Calendar rolls across month and year boundaries, so
				// on the first of a month this gives the previous month's last day.
				String yesterday = calendar.get(Calendar.YEAR) + "-"
						+ (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH);
				String[] files = polyvDir.list();
				if (files != null)
					for (String fileName : files) {
						// Only entries named exactly like today's or yesterday's folder survive,
						// and any other file or folder in polyvlog is deleted.
						if(!(yearMonthDay.equals(fileName) || yesterday.equals(fileName))){
							deleteDir(new File(polyvDir, fileName));
						}
					}

				String errorStr = "";
				Process logcat = null;
				try {
					// -d dumps the buffer and exits instead of following it, -v time adds
					// timestamps, and -t 70 keeps only the latest 70 lines. If exec throws, its
					// message becomes the report body.
					logcat =Runtime.getRuntime().exec("logcat -d -v time -t 70");
				} catch (Exception e) {
					errorStr = PolyvSDKUtil.getExceptionFullMessage(e, -1);
				}
				if (logcat != null){
					// stderr is read first, and stdout is used only when stderr is empty, so any
					// logcat error text takes the place of the log dump.
					errorStr = getProcessMessage(logcat.getErrorStream());
					if(TextUtils.isEmpty(errorStr)) {
						errorStr = getProcessMessage(logcat.getInputStream());
					}
				}
				// The report is a timestamp banner, the logList lines, a dashed separator, the
				// errorInfoList lines, another separator, and then the logcat output or error
				// text. A null list just leaves its section empty.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
				StringBuilder error = new StringBuilder()
						.append("============================================")
						.append(dateFormat.format(new Date()))
						.append("============================================\n");
				if(logList != null)
					for(String log : logList)
						error.append(log).append("\n");
				error.append("-------------------------------------------------\n");
				if(errorInfoList != null)
					for(String info : errorInfoList)
						error.append(info).append("\n");
				error.append("-------------------------------------------------\n")
						.append(errorStr);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(logcatFile);
					out.write(error.toString().getBytes());
				} catch (Exception e) {
					String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
					Log.e(TAG, msg);
					sendErrorTestEvent(playId, vid, msg);
					PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
					return;
				}finally{
					if (out != null)
						try {
							out.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
				}

				if (logcat == null)
					return;
				try {
					// Runs only after a successful write. It blocks until logcat ends so that its
					// exit status can be logged, where 0 is logged together with the report path.
					logcat.waitFor();
				} catch (InterruptedException e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e));
				}
				int result = logcat.exitValue();
				Log.i(TAG, "logcat exit value " + result + (result == 0 ? " 错误日志保存在"+logcatFile.getAbsolutePath()+"请查看" : " 命令非正常退出"));
			}
			
			// Drains the stream into memory through NIO channels, reading up to 4096 bytes at a
			// time, and decodes it with the default charset. A read failure returns the exception
			// text instead.
			private String getProcessMessage(@NonNull InputStream inputStream){
				ReadableByteChannel source = null;
				ByteArrayOutputStream outputStream = null;
				WritableByteChannel sink = null;
				String result = null;
				try {
					source = Channels.newChannel(inputStream);
					outputStream = new ByteArrayOutputStream();
					sink = Channels.newChannel(outputStream);
					ByteBuffer buffer = ByteBuffer.allocate(4096);
					while (source.read(buffer) != -1) {
						buffer.flip();
						sink.write(buffer);
						buffer.clear();
					}
					buffer.clear();
					result = outputStream.toString();
				} catch (Exception e) {
					result = PolyvSDKUtil.getExceptionFullMessage(e, -1);
				}finally{
					if(sink != null)
						try {
							sink.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					if(outputStream != null)
						try {
							outputStream.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					if(source != null)
						try {
							source.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					if(inputStream != null)
						try {
							inputStream.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
				}
				return result;
			}
			
			// Deletes depth-first and stops at the first child that fails. A path that no longer
			// exists counts as deleted.
			private boolean deleteDir(File dir) {  
				if (dir.isDirectory()) {  
					String[] children = dir.list();  
					for (String child : children) {  
						boolean success = deleteDir(new File(dir, child));  
						if (!success) return false;
					}  
				}  
				return dir.exists() ? dir.delete()  
						: true;  
			}
		});
	}

	/**
	 * Wraps one message in a one-element list so that it goes out through the same list-based test
	 * event as the caller's errors.
	 */
	static void sendErrorTestEvent(String playId, String vid, String errorInfo){
		ArrayList<String> errorInfoList = new ArrayList<>(1);
		errorInfoList.add(errorInfo);
		PolyvTestEvent.sendExceptionListToTestEvent(playId, vid, errorInfoList);
	}
}
