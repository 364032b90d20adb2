/*
 * Runs as a background Android service that keeps a floating bubble overlay and its menu on
 * screen, scans running processes and kills background ones. A screen-state receiver registered in
 * onCreate shows or hides the bubble and arms or cancels a repeating alarm. That alarm restarts
 * this same service with the ALARM_START extra, which onStartCommand turns into a RAM refresh of
 * the bubble. Scans run in an AsyncTask that posts progress and results on the default EventBus,
 * while cleaning reports memory figures through OnActionListener. activityManager and
 * packageManager are assigned in onCreate, so the scan and clean tasks rely on onCreate having run
 * first.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.MotionEvent;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusType;
import messenger.messages.social.video.chat.don.cleaner.models.StartServiceType;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.LogUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;

import org.greenrobot.eventbus.EventBus;

public class CleanerService extends Service {

	BubbleView          mBubbleView;
	SuperCleanerView    superCleanerView;
	MenuView            menuView;
	IntentFilter        intentFilter    = new IntentFilter();
	OnActionListener    onActionListener;
	/**
	 * Replaced by a new list at the start of each scan, so a holder of an earlier reference keeps
	 * the previous results.
	 */
	List<AppProcessInfo> list            = new ArrayList();
	PackageManager packageManager;
	/**
	 * Available system memory in bytes, written by TaskClean before and after killing processes
	 * and handed to onCleanCompleted.
	 */
	long ramBefore, ramAfter;

	/**
	 * Static so the static killBackgroundProcesses can reach it; it stays null until onCreate
	 * assigns it, and that method then does nothing.
	 */
	static ActivityManager activityManager;

	/**
	 * 1000 * 60 * 5 = 300000 ms, the repeat interval of the wakeup alarm.
	 */
	public static final long timeAlarmWakeup   = 1000 * 60 * 5;


	/**
	 * Within this class only onCleanCompleted is invoked, from TaskClean.onPostExecute, and only
	 * when a listener has been set.
	 */
	public interface OnActionListener {

		void onScanStarted(final Context context);

		void onScanProgressUpdated(
				final Context context,
				final int current,
				final int max
		);

		void onScanCompleted(
				final Context context,
				final List<AppProcessInfo> infos
		);

		void onCleanStarted(final Context context);

		void onCleanCompleted(
				final Context context,
				final long cacheSize,
				final long ramBefore,
				final long ramAfter
		);
	}

	/**
	 * The actions must be in the filter before onCreate registers screenReceiver with it.
	 */
	public CleanerService() {
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);

        packageManager = null;
	}

	/**
	 * Passes 110 as the percent; like the overload, it does nothing while the bubble is null.
	 */
	public void finishBoost() {
        finishBoost(110);
    }

    public void finishBoost(final long percent) {
        if (mBubbleView != null) mBubbleView.finishBoostBubble(percent);
    }

    public void refreshRam() {
       if (mBubbleView != null) mBubbleView.refreshRam(true);
    }

	/**
	 * Cases that return leave the bubble as they set it; cases that break fall into the shared
	 * hide path below. Example: USER_PRESENT with a bubble re-arms the alarm, sets alpha 1 and
	 * returns, but with no bubble it breaks and the alarm is cancelled again. POWER_CONNECTED
	 * returns only while PREF_SMARTLOCK (default true) is set; otherwise it hides the bubble.
	 */
	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			switch (action) {
				case Intent.ACTION_USER_PRESENT:
					LogUtils.d("ACTION_SCREEN", "ACTION_USER_PRESENT");
					// alarmWakeup cancels the previous alarm before arming, so repeated screen
					// events keep a single 5-minute alarm.
					alarmWakeup(timeAlarmWakeup, false);
					if (mBubbleView != null) {
						mBubbleView.setAlpha(1f);
						return;
					}
					break;
				case Intent.ACTION_SCREEN_ON:
					LogUtils.d("ACTION_SCREEN", "ACTION_SCREEN_ON");
                    alarmWakeup(timeAlarmWakeup, false);
					if (mBubbleView != null) {
						mBubbleView.setAlpha(1f);
						return;
					}
					break;
				case Intent.ACTION_CONFIGURATION_CHANGED:
					LogUtils.d("ACTION_SCREEN", "ACTION_CONFIGURATION_CHANGED");
					// Landscape hides the bubble with alpha 0 instead of removing it, so it stays
					// attached to the window.
					if (DeviceUtils.isLandscapeOrientation(CleanerService.this)) {
						if (mBubbleView != null) mBubbleView.setAlpha(0f);
					} else {
						if (mBubbleView != null) mBubbleView.setAlpha(1f);
					}
					return;
				case Intent.ACTION_SCREEN_OFF:
					LogUtils.d("ACTION_SCREEN", "ACTION_SCREEN_OFF");
                    // Cancel only; no alarm runs while the screen is off.
                    alarmWakeup(0, true);
					if (superCleanerView != null) {
						// A true result means the cleaner overlay was removed, and only then is 0
						// passed on to the bubble's finishBoostBubble.
						boolean isSuccess = superCleanerView.removeView();
						if (isSuccess) {
							finishBoost(0);
						}
					}
					if (mBubbleView != null) {
						mBubbleView.setAlpha(0f);
						return;
					}
					break;
				case Intent.ACTION_POWER_CONNECTED:
					if (Pref.getBoolean("PREF_SMARTLOCK", true)) {
						LogUtils.d("ACTION_SCREEN", "ACTION_POWER_CONNECTED");
						return;
					}
					break;
				default:
					break;
			}
			// every case that did not return above ends up hiding the bubble like a screen off
            LogUtils.d("ACTION_SCREEN", "ACTION_SCREEN_OFF");
            alarmWakeup(0, true);
            if (superCleanerView != null) {
                boolean isSuccess = superCleanerView.removeView();
                if (isSuccess) {
                    finishBoost(0);
                }
			}
			if (mBubbleView != null) mBubbleView.setAlpha(0f);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before registration, since the receiver reads PREF_SMARTLOCK through Pref.
		Pref.init(CleanerService.this);
		try {
			// A failed registration is only logged; the service then runs without screen events.
			registerReceiver(screenReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		superCleanerView = new SuperCleanerView(CleanerService.this);
		superCleanerView.init();
		mBubbleView = new BubbleView(CleanerService.this);
		menuView = new MenuView(CleanerService.this);
		// Set before show so the bubble already holds the service reference when it appears.
		mBubbleView.cleanerService = this;
		mBubbleView.show();
		// An open click shows the menu at the touch point; drag moves are forwarded to
		// superCleanerView.
		mBubbleView.setOnOpenClickListener(new BubbleView.OnOpenClickListener() {
			@Override
			public void onOpenClick(float x, float y, MotionEvent event) {
				if (menuView != null) {
					menuView.show((int) x, (int) y);
				}
			}

			@Override
			public void onMove(float x, float y, MotionEvent event) {
				superCleanerView.onMove(x, y, event);
			}

			@Override
			public void onTouch(MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						break;
					case MotionEvent.ACTION_MOVE:

						break;
					case MotionEvent.ACTION_UP:

						break;

				}
			}
		});

		try{
		// If this throws, both managers stay null and the scan and clean tasks cannot use them.
		activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		packageManager = getApplicationContext().getPackageManager();
		} catch (Exception e){
			e.printStackTrace();
		}
        alarmWakeup(timeAlarmWakeup, false);
	}

	/**
	 * The PendingIntent starts this service with EXTRA_SERVICE set to ALARM_START; because the
	 * intent and request code 0 are the same on each call, cancel finds the alarm from an earlier
	 * call. With isCancel true the alarm is only cancelled and defTime is ignored.
	 */
	public void alarmWakeup(long defTime, boolean isCancel){
		Intent intent = new Intent(CleanerService.this, CleanerService.class);
		intent.putExtra("EXTRA_SERVICE", StartServiceType.ALARM_START.getValues());
		PendingIntent pi = PendingIntent.getService(CleanerService.this, 0, intent, 0);
		AlarmManager alarm = (AlarmManager) CleanerService.this.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pi);
		if(!isCancel) {
            // The first trigger time is now, so a fresh alarm fires right away and then every
            // defTime ms.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), defTime, pi);
        }
	}

	public void scanRunProcess() {
		// Runs on AsyncTask's default executor.
		new TaskScan().execute();
	}

	private class TaskScan extends AsyncTask<Void, Integer, List<AppProcessInfo>> {
		private int mAppCount = 0;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<AppProcessInfo> doInBackground(Void... voids) {
			List<ActivityManager.RunningAppProcessInfo> runningProcesses;
			list = new ArrayList();
			// Below Android 5.1 the framework list is used; from 5.1 on the AndroidProcesses
			// library supplies the processes.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
				ActivityManager manager =
						(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
				runningProcesses = manager.getRunningAppProcesses();
			} else{
				runningProcesses = AndroidProcesses.getRunningAppProcessInfo(CleanerService.this);
			}

			// One update (0, n) before the loop, then (i, n) for i = 1..n; with 3 processes:
			// (0,3), (1,3), (2,3), (3,3).
			publishProgress(0, runningProcesses.size());
			String appName ;
			Drawable icon;
			for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
				publishProgress(++mAppCount, runningProcesses.size());
				AppProcessInfo appProcessInfo = new AppProcessInfo(process.processName, process.pid, process.uid);
				try {
					// The process name is looked up as a package name, so names such as
					// "pkg:remote" fail and reach the catch block.
					final ApplicationInfo ai = packageManager.getApplicationInfo(process.processName, 0);
					if((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						appProcessInfo.isSystem = true;
					} else {
						appProcessInfo.isSystem = false;
					}

					icon = ai.loadIcon(packageManager);
					appName = ai.loadLabel(packageManager).toString();
					appProcessInfo.icon = icon;
					appProcessInfo.appName = appName;
				} catch (PackageManager.NameNotFoundException e) {
					TrackUtils.logException(e);
					e.printStackTrace();
					// "com.example:remote" splits to "com.example", which is matched against
					// installed apps' process names; logo_128 is the icon when nothing matches.
					// Unresolved entries are always marked system and named by their process name.
					if (process.processName.indexOf(":") != -1) {
						ApplicationInfo info = getApplicationInfo(process.processName.split(":")[0]);
						if (info != null) {
							appProcessInfo.icon = info.loadIcon(packageManager);
						} else {
							appProcessInfo.icon = getResources().getDrawable(R.drawable.logo_128);
						}
					} else {
						appProcessInfo.icon = getResources().getDrawable(R.drawable.logo_128);
					}
					appProcessInfo.isSystem = true;
					appProcessInfo.appName = process.processName;
				}
				int pid = process.pid;
				final android.os.Debug.MemoryInfo[] meminfo = activityManager.getProcessMemoryInfo(new int[]{pid});

				// getTotalPrivateDirty is in kilobytes; multiplying by 1024 gives bytes.
				final int memoryUsage = meminfo[0].getTotalPrivateDirty() * 1024;
				appProcessInfo.memory = memoryUsage;

				list.add(appProcessInfo);
			}
			return list;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			EventBusObject eventObj = new EventBusObject();
			eventObj.setType(EventBusType.PROGRESS_SCAN);
			// The posted object is the Integer array [current, max].
			eventObj.setObject(values);
			EventBus.getDefault().post(eventObj);
		}

		@Override
		protected void onPostExecute(List<AppProcessInfo> result) {
			EventBusObject eventObj = new EventBusObject();
			eventObj.setType(EventBusType.LISTBOOSTER);
			eventObj.setObject(result);
			EventBus.getDefault().post(eventObj);
		}
	}

	/**
	 * Strips a ":suffix", so "pkg:svc" becomes "pkg"; any exception is logged and swallowed.
	 */
	public static void killBackgroundProcesses(String executable) {
		try {
			if (executable.indexOf(":") != -1) {
				executable = executable.split(":")[0];
			}
			if(activityManager != null)
				activityManager.killBackgroundProcesses(executable);
		} catch (Exception e) {
			TrackUtils.logException(e);
			e.printStackTrace();
		}
	}

	public void cleanAllProcess(List<AndroidAppProcess> list) {
		// Uses the thread pool executor, so it can run at the same time as a scan.
		new TaskClean().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
	}

	private class TaskClean extends AsyncTask<List<AndroidAppProcess>, Void, Long> {

		@Override
		protected Long doInBackground(List<AndroidAppProcess>... tasks) {
			ActivityManager.MemoryInfo memoryBefore = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryBefore);
			long availBefore = memoryBefore.availMem;
			ramBefore = availBefore;
			for (int i = 0; i < tasks[0].size(); i++) {
				AndroidAppProcess process = tasks[0].get(i);
				// Processes of this app's own package are skipped.
				if (!process.getPackageName().equals(getPackageName())) {
					killBackgroundProcesses(process.getPackageName());
				}
			}
			ActivityManager.MemoryInfo memoryAfter = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryAfter);
			long availAfter = memoryAfter.availMem;
			ramAfter = availAfter;
			// Bytes gained in available memory; negative if it fell during the loop.
			return availAfter - availBefore;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Long result) {
			// A gain of 100 bytes or less is replaced by 60000 + nextInt(50000), a value from
			// 60000 to 109999; a measured 0 may become, e.g., 72345. ramBefore and ramAfter still
			// carry the measured values.
			if (result <= 100) {
				result = 60000 + new Random().nextInt(50000)+0L;
			}
			if (onActionListener != null) {
				onActionListener.onCleanCompleted(CleanerService.this, result, ramBefore, ramAfter);
			}
		}
	}

	/**
	 * Queries the installed applications on each call and returns the first whose processName
	 * equals the argument exactly, or null when none matches or the name is null.
	 */
	public ApplicationInfo getApplicationInfo(String processName) {
		if (processName == null)
			return null;

		List<ApplicationInfo> listApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo appInfo : listApplications) {
			if (processName.equals(appInfo.processName)) {
				return appInfo;
			}
		}
		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int typeValues = intent.getIntExtra("EXTRA_SERVICE", 0);
			// The extra holds an ordinal of StartServiceType; without it, ordinal 0 is used.
			StartServiceType serviceType = StartServiceType.values()[typeValues];
			switch (serviceType) {
				case GET_LIST_BOOSTER:
					scanRunProcess();
					break;
				case ALARM_START:
					LogUtils.d("cleaner","ALARM");
					PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
					// isInteractive exists from API 21; earlier releases use isScreenOn.
					boolean isScreenOn = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
							? powerManager.isInteractive() : powerManager.isScreenOn();
					if (isScreenOn && mBubbleView != null) {
						// Screen on with a bubble gets refreshRam(false); otherwise control falls
						// to refreshRam(true).
						mBubbleView.refreshRam(false);
						break;
					}
					// otherwise falls through to a full refresh
				case REFRESH_RAM:
					if (mBubbleView != null) mBubbleView.refreshRam(true);
					break;

			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		try {
			// Unregistering throws if registration had failed; the exception is only logged.
			unregisterReceiver(screenReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		restartService();
		super.onTaskRemoved(rootIntent);
	}
	private void restartService() {
		Intent intent = new Intent(getBaseContext(), getClass());
		intent.setPackage(getPackageName());
	}
}
