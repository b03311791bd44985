/*
 * Decides whether a download task may start, and reports download lifecycle events to the
 * statistics service. downloadPrerequisite parses the task's plugin number and accepts a fixed set
 * of plugin types, tagging MGAME tasks as android with a data or obb rom type taken from their
 * tips. For other types it falls back to a numeric rom-type check. It then either shows an upgrade
 * toast and broadcasts a version-check action, or checks storage and defaults the file type to
 * apk. stat picks the StatFactory call from the event name and attaches the account uid.
 */
package com.lorrenia.android.app.common.servcie;

import android.content.Context;
import android.content.Intent;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.dto.TipBean;
import com.lorrenia.mgps.enums.ConstantIntEnum;
import com.lorrenia.mgps.enums.Dtype;
import com.papa.sim.statistic.Event;
import com.papa.sim.statistic.StatFactory;
import com.papa.sim.statistic.Where;

public class DownloadServiceHelper {


    /**
     * Returns true only when the task is supported and UtilsMy.isStorageSatisfied accepts it.
     * Along the way it may change the task's file type and rom type, so callers see a modified
     * task.
     */
    public static boolean downloadPrerequisite(final Context context, DownloadTask mDownloadTask) {
        boolean dowloadFlag=false;

        int pluginType=0;
        try{
            // A null or non-numeric plugin number is swallowed here, leaving pluginType at 0,
            // which takes the unsupported branch below.
            pluginType= Integer.parseInt(mDownloadTask.getPlugin_num());
        }catch (Exception e){

        }



        // The if/else below always reassigns this, but if an exception is thrown after the
        // supported branch sets it to true, it stays true.
        Boolean  isSupport= true;
        try {





            // Only the known plugin types are supported directly; others fall back to the rom type check below
            if(pluginType == ConstantIntEnum.FBA.value()
                    ||pluginType == ConstantIntEnum.PSP.value()
                    ||pluginType == ConstantIntEnum.FC.value()
                    ||pluginType == ConstantIntEnum.GBA.value()
                    ||pluginType == ConstantIntEnum.MGAME.value()
                    ||pluginType == ConstantIntEnum.MD.value()
                    ||pluginType == ConstantIntEnum.PS.value()) {


                isSupport= true;



                // MGAME tasks start with an empty rom type, which each matching tip then
                // overwrites, so the last DATA or OBB tip wins; for example, tips DATA then OBB
                // leave androidobb.
                if(pluginType == ConstantIntEnum.MGAME.value()) {
                    mDownloadTask.setFileType(Dtype.android.name());
                    String romType = "";
                    mDownloadTask.setRomType(romType);
                    for (TipBean tipBean : mDownloadTask.getTipBeans()) {
                        if (tipBean.getId().equals(""+ConstantIntEnum.DATA.value())){
                            mDownloadTask.setRomType(Dtype.androiddata.name());
                        }else if (tipBean.getId().equals(""+ConstantIntEnum.OBB.value())){
                            mDownloadTask.setRomType(Dtype.androidobb.name());
                        }
                    }

                }
            } else {
                isSupport= false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unsupported plugin type can still pass when the rom type parses as an integer that
        // UtilsMy.isRomNow accepts. A non-numeric rom type prints a stack trace and stays
        // unsupported.
        if (!isSupport&&mDownloadTask.getRomType()!=null){
            String type=mDownloadTask.getRomType();
            int dtype=0;
        if (StringUtils.isNotEmpty(type)){
            try {
            dtype=Integer.parseInt(type);
            boolean isNewRom=UtilsMy.isRomNow(dtype);
            if (isNewRom){
                isSupport=true;
            }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        }

        if (!isSupport) {
            ToastUtils.getInstance(context).showToastSystem("当前版本不支持该类游戏\n升级后即可体验");
            // The version-check broadcast is sent from a new thread, and the method still returns
            // false.
            new Thread() {
                @Override
                public void run() {
                    Intent in = new Intent(
                            "com.lorrenia.android.app.mgsim.broadcast.action_check_version");
                    context.sendBroadcast(in);
                }
            }.start();
        } else {
            if (UtilsMy.isStorageSatisfied(context,mDownloadTask, true)) {
                // Only an empty file type is defaulted to apk, so the android type set for MGAME
                // tasks is kept.
                if(StringUtils.isEmpty(mDownloadTask.getFileType())){
                    mDownloadTask.setFileType(Dtype.apk.name());
                }
                dowloadFlag=true;
            } else {
                dowloadFlag=false;
            }

        }

        return dowloadFlag;
    }


    /**
     * Chooses the report by comparing event names. Event names matching no branch send nothing.
     */
    public static void stat(Context context,DownloadTask mDownloadTask,Event event){
        if (event.name().equals(Event.gameDownloadCompleted.name())){
            // Downloads whose keyword is article also send the task's ext1 value.
            if (mDownloadTask.getKeyword()!=null&&mDownloadTask.getKeyword().equals(Where.article.name())){
                StatFactory.getInstance(context).sendGameDownloadCompleted(mDownloadTask.getCrc_link_type_val(), mDownloadTask.getKeyword(), mDownloadTask.getDuration(), mDownloadTask.getInterrupt(),
                        AccountUtil_.getInstance_(context).getUid(), mDownloadTask.getExt1());
            }else {
                StatFactory.getInstance(context).sendGameDownloadCompleted(mDownloadTask.getCrc_link_type_val(), mDownloadTask.getKeyword(), mDownloadTask.getDuration(), mDownloadTask.getInterrupt(),
                        AccountUtil_.getInstance_(context).getUid());
            }


        }else if (event.name().equals(Event.gameDownload.name())){
            // For a task whose from-type is 1, nothing is reported; instead its from-type is reset
            // through DownloadTaskManager, keyed by crc link value.
            if (mDownloadTask.get_from_type() != 1) {
                if (mDownloadTask.getKeyword()!=null&&mDownloadTask.getKeyword().equals(Where.article.name())){
                    StatFactory.getInstance(context).sendGameDownload(mDownloadTask.getCrc_link_type_val(), mDownloadTask.getKeyword(), mDownloadTask.getDuration(), mDownloadTask.getInterrupt(),
                            AccountUtil_.getInstance_(context).getUid(),mDownloadTask.getExt1(),0L);
                }else {
                    StatFactory.getInstance(context).sendGameDownload(mDownloadTask.getCrc_link_type_val(), mDownloadTask.getKeyword(), mDownloadTask.getDuration(), mDownloadTask.getInterrupt(),
                            AccountUtil_.getInstance_(context).getUid(),0L,mDownloadTask.get_from());
                }


            } else {
                DownloadTaskManager.getInstance().resetFromType(mDownloadTask.getCrc_link_type_val());
            }

        }else if (event.name().equals(Event.downloadPlugCompleted.name())){
            // The version is reported as ver, an underscore, then ver_name; for example, 3 and
            // "1.2" give "3_1.2".
            StatFactory.getInstance(context).sendDownloadPlugCompleted(mDownloadTask.getRomType(),mDownloadTask.getVer()+"_"+mDownloadTask.getVer_name(),
                    AccountUtil_.getInstance_(context).getUid());
        }else if (event.name().equals(Event.installAndroidCompleted.name())){
            if (mDownloadTask.get_from_type() != 1) {
                StatFactory.getInstance(context).sendInstallAndroidCompleted(mDownloadTask.getCrc_link_type_val(),
                        AccountUtil_.getInstance_(context).getUid());

                // A chajian file type also reports a plugin install, keyed by plugin number.
                if (mDownloadTask.getFileType().equals(Dtype.chajian.name())){
                    StatFactory.getInstance(context).sendInstallPlugCompleted(mDownloadTask.getPlugin_num(),mDownloadTask.getVer()+"_"+mDownloadTask.getVer_name(),
                            AccountUtil_.getInstance_(context).getUid());
                }

            } else {
                DownloadTaskManager.getInstance().resetFromType(mDownloadTask.getCrc_link_type_val());
            }
        }else if (event.name().equals(Event.gameRemove.name())){
            StatFactory.getInstance(context).sendGameRemove(mDownloadTask.getCrc_link_type_val(),
                    AccountUtil_.getInstance_(context).getUid());

        }else if (event.name().equals(Event.gameRequest.name())){

            // The request is reported only once per task: after sending, the star number is set to
            // a marker and persisted, so later calls find it non-empty and skip.
            if (StringUtils.isEmpty(mDownloadTask.getStarNumber())) {
                if (mDownloadTask.get_from() == 1) {
                    StatFactory.getInstance(context).sendGameRequest(mDownloadTask.getCrc_link_type_val(), mDownloadTask.get_from(), mDownloadTask.getKeyword(),
                            AccountUtil_.getInstance_(context).getUid());
                } else {
                    StatFactory.getInstance(context).sendGameRequest(mDownloadTask.getCrc_link_type_val(), mDownloadTask.get_from(), mDownloadTask.getKeyword(),
                            AccountUtil_.getInstance_(context).getUid());
                }
                mDownloadTask.setStarNumber("downloadRequest");
                DownloadTaskManager.getInstance().update(mDownloadTask);
            }
        }else if (event.name().equals(Event.startDownloadPlug.name())){
            StatFactory.getInstance(context).sendStartDownloadPlug(mDownloadTask.getRomType(),mDownloadTask.getVer()+"_"+mDownloadTask.getVer_name(),AccountUtil_.getInstance_(context).getUid());
        }else if (event.name().equals(Event.downloadStop.name())){
            StatFactory.getInstance(context).sendDownloadStop(mDownloadTask.getCrc_link_type_val(),
                    AccountUtil_.getInstance_(context).getUid());

        }
    }
}
