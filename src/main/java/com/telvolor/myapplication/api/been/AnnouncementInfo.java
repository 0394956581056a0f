/*
 * Holder for one announcement, with AnnounceReleaseDt and AnnouncementDetail kept as strings and
 * an int SrNo, each read and written through plain accessors with no checks; SrNo is 0 until it is
 * set.
 */
package com.telvolor.myapplication.api.been;

public class AnnouncementInfo {
	private String AnnounceReleaseDt;
	private String AnnouncementDetail;

	public String getAnnouncementDetail() {
		return AnnouncementDetail;
	}

	public void setAnnouncementDetail(String announcementDetail) {
		AnnouncementDetail = announcementDetail;
	}

	private int SrNo;

	public int getSrNo() {
		return SrNo;
	}

	public void setSrNo(int srNo) {
		SrNo = srNo;
	}

	public String getAnnounceReleaseDt() {
		return AnnounceReleaseDt;
	}

	public void setAnnounceReleaseDt(String announceReleaseDt) {
		AnnounceReleaseDt = announceReleaseDt;
	}

}
