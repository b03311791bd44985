/*
 * Turns millisecond timestamps into Chinese relative-time labels, countdowns and clock-style
 * durations. All the relative methods measure against System.currentTimeMillis() and use fixed
 * 30-day months and 360-day years. Integer division truncates each count.
 */
package com.lorrenia.android.app.common.utils;

import java.util.Calendar;

public class DateUtils {

	/**
	 * Labels a past time; for example, a delta of 5,400,000 ms is 90 minutes, and 5,400,000 /
	 * 3,600,000 gives "1小时前". A future timestamp gives a negative delta, which is under a minute,
	 * so it reads "刚刚".
	 */
	public static String FormatForDownloadTime(long lTimeStamp) {
		String time = null;
		long lTimeStampMinute = 60 * 1000;
		long lTimeStampHour = 60 * 60 * 1000;
		long lTimeStampDay = 24 * 60 * 60 * 1000;
		// The L suffix matters: 30*24*60*60*1000 is 2,592,000,000, above the int maximum of
		// 2,147,483,647, so int arithmetic would overflow before widening.
		long lTimeStampMonth = 30L * 24 * 60 * 60 * 1000;
		long lTimeStampYear = 12L * 30 * 24 * 60 * 60 * 1000;

		long lCurrentTimeStamp = System.currentTimeMillis();
		long lDeltaTimeStamp = lCurrentTimeStamp - lTimeStamp;
		if (lDeltaTimeStamp < lTimeStampMinute) {
			time = "刚刚";
		} else if (lDeltaTimeStamp < lTimeStampHour) {
			time = "" + lDeltaTimeStamp / lTimeStampMinute + "分钟前";
		} else if (lDeltaTimeStamp < lTimeStampDay) {
			time = "" + lDeltaTimeStamp / lTimeStampHour + "小时前";
		} else if (lDeltaTimeStamp < lTimeStampMonth) {
			time = "" + lDeltaTimeStamp / lTimeStampDay + "天前";
		} else if (lDeltaTimeStamp < lTimeStampYear) {
			time = "" + lDeltaTimeStamp / lTimeStampMonth + "月前";
		} else {
			time = "" + lDeltaTimeStamp / lTimeStampYear + "年前";
		}


		return time;
	}

	/**
	 * Produces exactly the same labels as FormatForDownloadTime.
	 */
	public static String FormatForDownloadTimeDetail(long lTimeStamp) {
		String time = null;
		long lTimeStampMinute = 60 * 1000;
		long lTimeStampHour = 60 * 60 * 1000;
		long lTimeStampDay = 24 * 60 * 60 * 1000;
		long lTimeStampMonth = 30L * 24 * 60 * 60 * 1000;
		long lTimeStampYear = 12L * 30 * 24 * 60 * 60 * 1000;

		long lCurrentTimeStamp = System.currentTimeMillis();
		long lDeltaTimeStamp = lCurrentTimeStamp - lTimeStamp;
		if (lDeltaTimeStamp < lTimeStampMinute) {
			time = "刚刚";
		} else if (lDeltaTimeStamp < lTimeStampHour) {
			time = "" + lDeltaTimeStamp / lTimeStampMinute + "分钟前";
		} else if (lDeltaTimeStamp < lTimeStampDay) {
			time = "" + lDeltaTimeStamp / lTimeStampHour + "小时前";
		} else if (lDeltaTimeStamp < lTimeStampMonth) {
			time = "" + lDeltaTimeStamp / lTimeStampDay + "天前";
		} else if (lDeltaTimeStamp < lTimeStampYear) {
			time = "" + lDeltaTimeStamp / lTimeStampMonth + "月前";
		} else {
			time = "" + lDeltaTimeStamp / lTimeStampYear + "年前";
		}


		return time;
	}
	
	/**
	 * A timestamp on the current calendar day is always "今天". Otherwise the sign of the delta
	 * picks past or future wording.
	 */
	public static String TimeToNowFucher(long lAppTimeStamp) {
		String time = null;
		long lTimeStampMinute = 60 * 1000;
		long lTimeStampHour = 60 * 60 * 1000;
		long lTimeStampDay = 24 * 60 * 60 * 1000;
		long lTimeStampMonth = 30L * 24 * 60 * 60 * 1000;
		long lTimeStampYear = 12L * 30 * 24 * 60 * 60 * 1000;

		long lCurrentTimeStamp = System.currentTimeMillis();
		long lDeltaTimeStamp = lAppTimeStamp - lCurrentTimeStamp;
		
		
		if(isToday(lAppTimeStamp)){
			time = "今天";
		}else{

			if (lDeltaTimeStamp < 0) {
				lDeltaTimeStamp = lCurrentTimeStamp - lAppTimeStamp;
				// Under an hour in the past but on a different day (23:30 seen at 00:10) still
				// reads "今天", and under a day reads "昨天".
				if (lDeltaTimeStamp < lTimeStampMinute) {
					time = "今天";
				} else if (lDeltaTimeStamp < lTimeStampHour) {
					time = "今天";
				} else if (lDeltaTimeStamp < lTimeStampDay) {
					time = "昨天";
				} else if (lDeltaTimeStamp < lTimeStampMonth) {
					time = "" + lDeltaTimeStamp / lTimeStampDay + "天前";
				} else if (lDeltaTimeStamp < lTimeStampYear) {
					time = "" + lDeltaTimeStamp / lTimeStampMonth + "月前";
				} else {
					time = "" + lDeltaTimeStamp / lTimeStampYear + "年前";
				}

			} else {
				// Future deltas under an hour read "今天", and under a day "明天"; from one day on the
				// count is shown, for example a 3.5-day delta gives "3天后".
				if (lDeltaTimeStamp < lTimeStampHour) {
					time = "今天";
				} else if (lDeltaTimeStamp < lTimeStampDay) {
					time = "明天";
				} else if (lDeltaTimeStamp < lTimeStampMonth) {
					time = "" + lDeltaTimeStamp / lTimeStampDay + "天后";
				} else if (lDeltaTimeStamp < lTimeStampYear) {
					time = "" + lDeltaTimeStamp / lTimeStampMonth + "月后";
				} else {
					time = "" + lDeltaTimeStamp / lTimeStampYear + "年后";
				}
			}
		
		}

		return time;
	}
	
	/**
	 * A countdown to the timestamp: any past time gives "已开服". A delta of 0 gives "0分钟", and 2.5
	 * hours gives "2小时".
	 */
	public static String TimeToNowFucherDeail(long lAppTimeStamp) {
		String time = null;
		long lTimeStampMinute = 60 * 1000;
		long lTimeStampHour = 60 * 60 * 1000;
		long lTimeStampDay = 24 * 60 * 60 * 1000;
		long lTimeStampMonth = 30L * 24 * 60 * 60 * 1000;
		long lTimeStampYear = 12L * 30 * 24 * 60 * 60 * 1000;

		long lCurrentTimeStamp = System.currentTimeMillis();
		long lDeltaTimeStamp = lAppTimeStamp - lCurrentTimeStamp;

			if (lDeltaTimeStamp < 0) {
				time = "已开服";
			} else {
				 if (lDeltaTimeStamp < lTimeStampHour) {
						time = "" + lDeltaTimeStamp / lTimeStampMinute + "分钟";
					} else if (lDeltaTimeStamp < lTimeStampDay) {
						time = "" + lDeltaTimeStamp / lTimeStampHour + "小时";
					} else if (lDeltaTimeStamp < lTimeStampMonth) {
						time = "" + lDeltaTimeStamp / lTimeStampDay + "天";
					} else if (lDeltaTimeStamp < lTimeStampYear) {
						time = "" + lDeltaTimeStamp / lTimeStampMonth + "月";
					} else {
						time = "" + lDeltaTimeStamp / lTimeStampYear + "年";
					}
			}
		
		

		return time;
	}
	
	

	/**
	 * Compares year, month and day of month in the default time zone, so the result depends on the
	 * device's zone.
	 */
	public static boolean isToday(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.setTimeInMillis(System.currentTimeMillis());
		int now_year = calendar.get(Calendar.YEAR);
		int now_month = calendar.get(Calendar.MONTH);
		int now_day = calendar.get(Calendar.DAY_OF_MONTH);
		return (year == now_year) && (month == now_month) && (day == now_day);
	}

	 /**
	  * Formats an elapsed duration, showing hours only when non-zero; for example, 3,725,000 ms is
	  * 3,725 s, giving "01:02:05", and 65,000 ms gives "01:05".
	  */
	 public static String generateTime(long time) {
	        int totalSeconds = (int) (time / 1000);
	        int seconds = totalSeconds % 60;
	        int minutes = (totalSeconds / 60) % 60;
	        int hours = totalSeconds / 3600;
	        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	    }
}
