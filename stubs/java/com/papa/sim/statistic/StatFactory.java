/*
 * Stand-in for com.papa.sim.statistic.StatFactory, the in-house statistics SDK that no registry
 * serves. The real SDK sends each event to the maker's statistics server; this one only records
 * the events it is sent, in memory and in order, for a test to read with getSent(). One instance
 * per application.
 */
package com.papa.sim.statistic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatFactory {

    /**
     * One event sent: its name (the send method's name without "send") and its arguments.
     */
    public static class Sent {
        public final String name;
        public final List<Object> args;

        Sent(String name, Object... args) {
            this.name = name;
            this.args = Arrays.asList(args);
        }

        @Override
        public String toString() {
            return name + args;
        }
    }

    private static StatFactory instance;

    private final Context app;
    private final List<Sent> sent = new ArrayList<Sent>();

    private StatFactory(Context app) {
        this.app = app;
    }

    public static synchronized StatFactory getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new StatFactory(app);
        }
        return instance;
    }

    /**
     * The events sent so far, oldest first.
     */
    public synchronized List<Sent> getSent() {
        return new ArrayList<Sent>(sent);
    }

    private synchronized void record(String name, Object... args) {
        sent.add(new Sent(name, args));
    }

    public void sendSubmitPost(String uid) {
        record("SubmitPost", uid);
    }

    public void sendForumSubjectBanner(String fid, String uid) {
        record("ForumSubjectBanner", fid, uid);
    }

    public void sendVisitGamePage(String gameId, String uid) {
        record("VisitGamePage", gameId, uid);
    }

    public void sendVisitSearchPage(Where where, String uid) {
        record("VisitSearchPage", where, uid);
    }

    public void sendVisitBattlePage(String uid) {
        record("VisitBattlePage", uid);
    }

    public void sendAppPageClick(String from, String position, String uid) {
        record("AppPageClick", from, position, uid);
    }

    public void sendAppPageDownload(String from, String position, String uid) {
        record("AppPageDownload", from, position, uid);
    }

    public void sendGameDownloadCompleted(String crc, String keyword, long duration, long interrupt, String uid) {
        record("GameDownloadCompleted", crc, keyword, duration, interrupt, uid);
    }

    public void sendGameDownloadCompleted(String crc, String keyword, long duration, long interrupt, String uid, String ext1) {
        record("GameDownloadCompleted", crc, keyword, duration, interrupt, uid, ext1);
    }

    public void sendGameDownload(String crc, String keyword, long duration, long interrupt, String uid, String ext1, long time) {
        record("GameDownload", crc, keyword, duration, interrupt, uid, ext1, time);
    }

    public void sendGameDownload(String crc, String keyword, long duration, long interrupt, String uid, long time, int from) {
        record("GameDownload", crc, keyword, duration, interrupt, uid, time, from);
    }

    public void sendDownloadPlugCompleted(String romType, String version, String uid) {
        record("DownloadPlugCompleted", romType, version, uid);
    }

    public void sendInstallAndroidCompleted(String crc, String uid) {
        record("InstallAndroidCompleted", crc, uid);
    }

    public void sendInstallPlugCompleted(String pluginNum, String version, String uid) {
        record("InstallPlugCompleted", pluginNum, version, uid);
    }

    public void sendGameRemove(String crc, String uid) {
        record("GameRemove", crc, uid);
    }

    public void sendGameRequest(String crc, int from, String keyword, String uid) {
        record("GameRequest", crc, from, keyword, uid);
    }

    public void sendStartDownloadPlug(String romType, String version, String uid) {
        record("StartDownloadPlug", romType, version, uid);
    }

    public void sendDownloadStop(String crc, String uid) {
        record("DownloadStop", crc, uid);
    }
}
