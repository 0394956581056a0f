/*
 * Serializable holder for an estimated arrival time kept as a string, plus the share type and
 * shared-on text that tie it to SocialShareActivity; values are stored as given, with no parsing
 * or checks.
 */
package com.telvolor.myapplication.api.been;

import com.telvolor.myapplication.activites.SocialShareActivity;

import java.io.Serializable;

public class BusETAInfo implements Serializable {

	/**
	 * Same three constants as BusTripInfo.BusRunningStatsType, but a separate type, so a value of
	 * one cannot be assigned to the other.
	 */
	public enum BusRunningStatsType {
		RUNNING, SCHEDULED, YET_TO_CONFIRM
	};

	/**
	 * ETATime is plain text; nothing here parses or validates it as a time.
	 */
	private String ETATime;
	private BusRunningStatsType busRunningStatsType;
	private SocialShareActivity.ShareType shareType;
	private String sharedOn;

	public String getSharedOn() {
		return sharedOn;
	}

	public void setSharedOn(String sharedOn) {
		this.sharedOn = sharedOn;
	}

	/**
	 * Private, so the running state can only be written from inside this class.
	 */
	private void setBusRunningStatsType(BusRunningStatsType busRunningStatsType) {
		this.busRunningStatsType = busRunningStatsType;
	}

	public SocialShareActivity.ShareType getShareType() {
		return shareType;
	}

	public void setShareType(SocialShareActivity.ShareType shareType) {
		this.shareType = shareType;
	}

	public String getETATime() {
		return ETATime;
	}

	public void setETATime(String eTATime) {
		ETATime = eTATime;
	}

}
