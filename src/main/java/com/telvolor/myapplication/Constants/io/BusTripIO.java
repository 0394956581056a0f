/*
 * Stores three separate lists of BusTripInfo objects (the main trip list, a share list and a
 * notification list), each as one serialized ArrayList in its own app-private file. Each list has
 * three methods. The reader deserializes the whole file. The whole-list writer overwrites the file
 * through GeneralHelper.writeToBinary. The single-item writer reads the list, replaces or appends
 * one entry, and rewrites everything. The read-then-rewrite sequence is not locked, so a caller
 * that interleaves two single-item writes on the same list may lose one of them.
 */
package com.telvolor.myapplication.Constants.io;

import android.content.Context;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.api.been.BusTripInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class BusTripIO extends GeneralHelper {
    /**
     * Shared instance created lazily by getInstance; the public constructor can still create extra
     * instances that share the same files.
     */
    private static BusTripIO BUSTRIP_IO;
    private Context mContext;
    /**
     * Base file names; FILE_TYPE is appended at each use, so renaming one of these leaves
     * previously saved data unread by this class.
     */
    private String BUS_TRIP_INFO_WRITE = "user_trip_info_io_file_list_final";
    private String BUS_TRIP_INFO_FOR_SHARE_LIST_WRITE = "user_trip_info_io_for_share_list";
    private String BUS_TRIP_INFO_FOR_NOTIFICATION_LIST_WRITE = "user_trip_info_io_for_notificationList";

    /**
     * Synchronized so concurrent first calls build only one instance; the Context passed on the
     * first call is kept for every later caller.
     */
    public static synchronized BusTripIO getInstance(Context context) {
        if (BUSTRIP_IO == null) {
            BUSTRIP_IO = new BusTripIO(context);
        }
        return BUSTRIP_IO;
    }

    public BusTripIO(Context context) {
        super(context);
        this.mContext = context;
    }

    public void writeBusTripInfoList(ArrayList<BusTripInfo> list) {
        String str = BUS_TRIP_INFO_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        writeToBinary(str, list, false);
    }

    /**
     * Returns the index of the first stored trip whose trip id equals info's, or -1 when the file
     * is missing, unreadable or empty, when nothing matches, or when anything throws. For example,
     * stored ids [A, B, C] and info id B give 1.
     */
    public int getAllreadyAvailable(BusTripInfo info) {
        int i = -1;
        try {
            ArrayList busTripInfoList = getBusTripInfoList();
            if ((busTripInfoList == null) || (busTripInfoList.isEmpty()) || (busTripInfoList.size() == 0)) {
                return -1;
            }
            int j = 0;
            while (j < busTripInfoList.size()) {
                // A stored entry with a null trip id throws NullPointerException here, which the
                // catch turns into -1.
                if (((BusTripInfo) busTripInfoList.get(j)).getTripId().equals(info.getTripId())) {
                    i = j;
                    break;
                }
                j += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
        }
        return i;
    }

    /**
     * Inserts or updates by trip id. A matching entry is replaced in place, keeping its position;
     * otherwise info is appended. Failures are only printed, so the caller cannot tell whether the
     * write happened.
     */
    public void writeBusTripInfo(BusTripInfo info) {
        String str = BUS_TRIP_INFO_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        try {
            ArrayList busTripInfoList = getBusTripInfoList();
            if ((busTripInfoList == null) || (busTripInfoList.isEmpty()) || (busTripInfoList.size() == 0)) {
                busTripInfoList = new ArrayList();
                busTripInfoList.add(info);
            } else {
                int i = 0;
                while (i < busTripInfoList.size()) {
                    if (((BusTripInfo) busTripInfoList.get(i)).getTripId().equals(info.getTripId())) {
                        break;
                    }
                    i += 1;
                }
                // With no match the loop exits with i equal to the size. For example, with 3
                // entries it exits with i = 3, which is mapped to -1 so the item is appended.
                if (i >= busTripInfoList.size()) {
                    i = -1;
                }
                if (i != -1) {
                    busTripInfoList.set(i, info);
                } else {
                    busTripInfoList.add(info);
                }
            }
            // Always rewrites the whole list, truncating the old file rather than appending to it.
            writeBusTripInfoList(busTripInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the throws clause, every exception is caught inside, so callers get null instead,
     * for example on first use before the file exists.
     */
    public ArrayList<BusTripInfo> getBusTripInfoList()
            throws StreamCorruptedException, FileNotFoundException, IOException, ClassNotFoundException {
        try {
            String str = BUS_TRIP_INFO_WRITE + this.FILE_TYPE;
            AppUtill.showLog("Read  User Browser catch data===> " + str);
            ArrayList busTripInfoList = new ArrayList();
            try (FileInputStream fis = this.mContext.openFileInput(str);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                // Unchecked cast: the file is assumed to hold a single ArrayList of BusTripInfo,
                // as written by writeBusTripInfoList.
                busTripInfoList = (ArrayList) ois.readObject();
            }
            return busTripInfoList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void writeBusTripInfoForShareTripList(ArrayList<BusTripInfo> list) {
        String str = BUS_TRIP_INFO_FOR_SHARE_LIST_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        writeToBinary(str, list, false);
    }

    /**
     * Same upsert as writeBusTripInfo, but applied to the share list file.
     */
    public void writeBusTripInfoForShareTrip(BusTripInfo info) {
        String str = BUS_TRIP_INFO_FOR_SHARE_LIST_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        try {
            ArrayList shareList = getBusTripInfoListForShareList();
            if ((shareList == null) || (shareList.isEmpty()) || (shareList.size() == 0)) {
                shareList = new ArrayList();
                shareList.add(info);
            } else {
                int i = 0;
                while (i < shareList.size()) {
                    // An entry matches only when both trip id and share type are equal, so one
                    // trip can appear once per share type.
                    if ((((BusTripInfo) shareList.get(i)).getTripId().equals(info.getTripId()))
                            && (((BusTripInfo) shareList.get(i)).getShareType() == info.getShareType()))
                        break;
                    i += 1;
                }
                if (i >= shareList.size()) {
                    i = -1;
                }
                if (i != -1) {
                    shareList.set(i, info);
                } else {
                    shareList.add(info);
                }
            }
            writeBusTripInfoForShareTripList(shareList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BusTripInfo> getBusTripInfoListForShareList()
            throws StreamCorruptedException, FileNotFoundException, IOException, ClassNotFoundException {
        try {
            String str = BUS_TRIP_INFO_FOR_SHARE_LIST_WRITE + this.FILE_TYPE;
            AppUtill.showLog("Read  User Browser catch data===> " + str);
            ArrayList shareList = new ArrayList();
            try (FileInputStream fis = this.mContext.openFileInput(str);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                shareList = (ArrayList) ois.readObject();
            }
            return shareList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void writeBusTripInfoForNotificationTripList(ArrayList<BusTripInfo> list) {
        String str = BUS_TRIP_INFO_FOR_NOTIFICATION_LIST_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        writeToBinary(str, list, false);
    }

    /**
     * Same upsert as writeBusTripInfo, matching on trip id only, applied to the notification list
     * file.
     */
    public void writeBusTripInfoForNotificationTrip(BusTripInfo info) {
        String str = BUS_TRIP_INFO_FOR_NOTIFICATION_LIST_WRITE + this.FILE_TYPE;
        AppUtill.showLog("Write User browse catch  File ===> " + str);
        try {
            ArrayList notificationList = getBusTripInfoListForNotificationList();
            if ((notificationList == null) || (notificationList.isEmpty()) || (notificationList.size() == 0)) {
                notificationList = new ArrayList();
                notificationList.add(info);
            } else {
                int i = 0;
                while (i < notificationList.size()) {
                    if (((BusTripInfo) notificationList.get(i)).getTripId().equals(info.getTripId())) {
                        break;
                    }
                    i += 1;
                }
                if (i >= notificationList.size()) {
                    i = -1;
                }
                if (i != -1) {
                    notificationList.set(i, info);
                } else {
                    notificationList.add(info);
                }
            }
            writeBusTripInfoForNotificationTripList(notificationList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BusTripInfo> getBusTripInfoListForNotificationList()
            throws StreamCorruptedException, FileNotFoundException, IOException, ClassNotFoundException {
        try {
            String str = BUS_TRIP_INFO_FOR_NOTIFICATION_LIST_WRITE + this.FILE_TYPE;
            AppUtill.showLog("Read  User Browser catch data===> " + str);
            ArrayList notificationList = new ArrayList();
            try (FileInputStream fis = this.mContext.openFileInput(str);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                notificationList = (ArrayList) ois.readObject();
            }
            return notificationList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
