/*
 * Keeps analytics events in two SharedPreferences JSON entries: a live store
 * ("aw_sdk_sp_user_event_v3"), where new events are appended to one group per user, and a staging
 * store ("aw_sdk_sp_user_event_v3_temporary"), which holds the snapshot being uploaded.
 * saveEventData finds or creates the group for the current login and writes it through
 * refreshLocalEvent. saveTemporaryReportEvent moves live events into staging. getReportEventList
 * reads staging back for upload, and clearEventData removes the uploaded events from staging
 * afterwards. The shared volatile flag isTemporary is raised while staging is rewritten, and while
 * it is up refreshLocalEvent postpones live writes by 1500 ms.
 */
package com.zalnovio.sdk.ui.present;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.EventV3Data;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDataV3Present {
    /**
     * 判断当前是否在上传
     */
    public static volatile boolean isTemporary = false;

    /**
     * Removes from staging every event that appears in list, the groups that were reported. A
     * staged and a reported event match when they share user_id and have equal event_time,
     * event_id and event_flag. For example, staged u1 [A(t=5,id=x,flag=f), B] and reported u1 [A]
     * leave staged u1 [B]. Staged groups with no user_id or no events are dropped whole. A group
     * emptied by matching is kept with an empty list. A null or empty list returns before staging
     * is read.
     */
    public static void clearEventData(List<EventV3Data> list) {
        if (Kits.Empty.check(list))
            return;
        List<EventV3Data> reportEvent = getTemporaryReportEvent();

        // The flag is raised only after staging has been read, and it is lowered again on both
        // exits below.
        isTemporary = true;

        if (Kits.Empty.check(reportEvent)) {
            isTemporary = false;
            return;
        }

        Iterator<EventV3Data> iterator = reportEvent.iterator();
        while (iterator.hasNext()) {
            EventV3Data next = iterator.next();
            if (next == null)
                continue;

            String user_account = next.user_id;
            if (Kits.Empty.check(user_account)) {
                // Removing through the iterator is needed here, because the list is being walked.
                iterator.remove();
                continue;
            }

            List<EventV3Data.EventsBean> next_event_list = next.events;
            if (Kits.Empty.check(next_event_list)) {
                iterator.remove();
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                EventV3Data data = list.get(i);
                String id = data.user_id;

                if (id != null) {
                    if (user_account.equals(id)) {
                        List<EventV3Data.EventsBean> events = data.events;
                        if (Kits.Empty.check(events))
                            continue;
                        // Each staged event stops at its first match, so one reported event can
                        // remove at most one staged event per reported group it appears in.
                        Iterator<EventV3Data.EventsBean> stagedEventIterator = next_event_list.iterator();
                        while (stagedEventIterator.hasNext()) {
                            EventV3Data.EventsBean temporary_event = stagedEventIterator.next();
                            for (EventV3Data.EventsBean event : events) {
                                // 时间、id和标记都一致的视为已上报的同一事件
                                if (event.event_time == temporary_event.event_time
                                        && event.event_id.equals(temporary_event.event_id)
                                        && event.event_flag.equals(temporary_event.event_flag)){
                                    stagedEventIterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Writes back the whole filtered snapshot, including groups whose event lists are now
        // empty.
        SPUtils.save("aw_sdk_sp_user_event_v3_temporary",
                FastJsonUtils.toJson(reportEvent));
        isTemporary = false;
    }

    /**
     * Returns the staged groups to upload, or null. When staging is empty, or every group in it
     * has no events, the live store is moved into staging first and null is returned, so the data
     * only shows up on the next call. Each group is capped at its first 60 events, but the trimmed
     * list is not written back, so the rest stay staged.
     */
    public static List<EventV3Data> getReportEventList() {
        List<EventV3Data> reportEvent = FastJsonUtils.toList(
                SPUtils.getValue("aw_sdk_sp_user_event_v3_temporary"), EventV3Data.class);
        // 清除已上报数据后 , 本地退出发现有可能数据list [{user_id, device_id, events:[]}]
        // events是空的，也再加一层判空
        boolean isEmpty;
        if (Kits.Empty.check(reportEvent)) {
            saveTemporaryReportEvent();
            return null;
        } else {
            isEmpty = true;
            for (EventV3Data data : reportEvent) {
                if (!Kits.Empty.check(data.events)) {
                    // 上限60条
                    if (data.events.size() > 60) {
                        LogTool.d("\u6570\u636e\u4e0a\u62a5\u4e8b\u4ef6\u8d85\u8fc760\u6761\uff0c\u53d6\u524d60\u6761");
                        // The subList is a view of the parsed list. The events left after 60
                        // remain in the stored JSON and can be returned by a later call once
                        // clearEventData has removed the first batch.
                        data.events = data.events.subList(0, 60);
                    }
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                saveTemporaryReportEvent();
                return null;
            }
            return reportEvent;
        }
    }

    /**
     * Parses the staging JSON. Returns null only when the stored string is empty.
     */
    public static List<EventV3Data> getTemporaryReportEvent() {
        String temporary = SPUtils.getValue("aw_sdk_sp_user_event_v3_temporary");
        if (Kits.Empty.check(temporary)) {
            return null;
        } else {
            return FastJsonUtils.toList(temporary, EventV3Data.class);
        }
    }

    /**
     * Parses the live-store JSON. Returns null only when the stored string is empty.
     */
    public static List<EventV3Data> getLocalEventList() {
        String v3 = SPUtils.getValue("aw_sdk_sp_user_event_v3");
        if (Kits.Empty.check(v3)) {
            return null;
        } else {
            return FastJsonUtils.toList(v3, EventV3Data.class);
        }
    }

    /**
     * 刷新本地暂存数据，正在上报时延迟后重新保存
     *
     * @param finalBigLocalEventData 本地全部事件数据
     * @param eventsBean             新增的事件
     */
    public static void refreshLocalEvent(List<EventV3Data> finalBigLocalEventData, EventV3Data.EventsBean eventsBean) {
        // While staging is being rewritten, finalBigLocalEventData is not written. The deferred
        // call rebuilds it from the store instead.
        if (isTemporary) {
            MainLooper.getInstance().postDelayed(() -> {
                LogTool.v("aw_event", "\u6b63\u5728\u4e0a\u62a5\u6570\u636e\uff0c\u5ef6\u8fdf1500ms\u91cd\u65b0\u8d70\u4e00\u904d\u4fdd\u5b58");
                // The retry re-reads the live store and appends eventsBean again, so the event
                // lands in whatever the store holds 1500 ms later. If the flag is still up by
                // then, the retry defers once more.
                saveEventData(eventsBean);
            }, 1500);
        } else {
            // Replaces the whole live store with the given list, so the list must hold every group
            // and not just the changed one.
            String bigJson = FastJsonUtils.toJson(finalBigLocalEventData);
            SPUtils.save("aw_sdk_sp_user_event_v3", bigJson);
            LogTool.v("aw_event", "\u4fdd\u5b58\u8981\u4e0a\u62a5\u7684\u6570\u636e\uff1a" + bigJson);
        }
    }

    /**
     * Builds an event that carries only event_id. Every other field keeps the default value of
     * EventsBean.
     */
    public static void saveEventData(String key) {
        if (Kits.Empty.check(key)) {
            LogTool.e("\u4fdd\u5b58\u8981\u4e0a\u62a5\u7684\u6570\u636eKey\u4e3a\u7a7a");
            return;
        }
        EventV3Data.EventsBean eventsBean = new EventV3Data.EventsBean();
        eventsBean.event_id = key;

        saveEventData(eventsBean);
    }

    public static void refreshLocalDeviceId() {
        List<EventV3Data> temporaryEvents = getTemporaryReportEvent();
        if (Kits.Empty.check(temporaryEvents))
            return;
        for (EventV3Data event : temporaryEvents) {
            if (event == null)
                continue;
            // Uses Constants.OAID as it is, without the CUSTOM_ID fallback that new and updated
            // groups use.
            event.device_id = Constants.OAID;
        }
        SPUtils.save("aw_sdk_sp_user_event_v3_temporary",
                FastJsonUtils.toJson(temporaryEvents));
    }

    /**
     * 在上报数据之前把数据全部转移进暂存区
     */
    public static void saveTemporaryReportEvent() {
        // Raised first so that any save arriving meanwhile is deferred rather than writing the
        // live store halfway through the move.
        isTemporary = true;
        String localEvent = SPUtils.getValue("aw_sdk_sp_user_event_v3");
        if (Kits.Empty.check(localEvent)) {
            isTemporary = false;
            return;
        }

        // The raw live JSON replaces staging wholesale, so anything still staged is overwritten.
        SPUtils.save("aw_sdk_sp_user_event_v3_temporary", localEvent);

        // The live store is re-parsed and each group's events are cleared, while user_id and the
        // other group fields are kept. Later events for the same user then reuse that group.
        List<EventV3Data> local_event = getLocalEventList();
        if (!Kits.Empty.check(local_event)) {
            for (EventV3Data data : local_event) {
                data.events.clear();
            }
        }

        SPUtils.save("aw_sdk_sp_user_event_v3", FastJsonUtils.toJson(local_event));
        isTemporary = false;
    }

    /**
     * 加入一个新用户，在本地建立上报数据结构
     *
     * @param loginResultBean LoginResultBean.DataBean
     * @param dataList        暂存数据list
     * @param eventsBean      用户数据
     */
    private static void addNewUserEvent(LoginResultBean.DataBean loginResultBean,
                                        List<EventV3Data> dataList,
                                        EventV3Data.EventsBean eventsBean) {
        // Appends a new group to dataList but does not persist it; the caller must save. user_id
        // is set only from a non-empty account, so a missing login gives an anonymous group, and
        // the not-logged-in branch of saveEventData later picks up anonymous groups.
        EventV3Data aNewEventBean = new EventV3Data();

        if (loginResultBean != null
                && !Kits.Empty.check(loginResultBean.account))
            aNewEventBean.user_id = loginResultBean.account;

        // device_id falls back to Constants.CUSTOM_ID when OAID is empty.
        aNewEventBean.device_id = Kits.Empty.check(Constants.OAID)
                ? Constants.CUSTOM_ID : Constants.OAID;
        aNewEventBean.app_ver = Kits.Package.getVersionName();
        aNewEventBean.sdk_ver = Constants.SDKVersionName.VERSION_NAME;

        aNewEventBean.events = new ArrayList<>();
        aNewEventBean.events.add(eventsBean);

        dataList.add(aNewEventBean);
    }

    /**
     * Appends one event to the live store under the current login. If a group with a matching
     * user_id exists, it is updated. When logged out, the first group without a user_id is used.
     * Otherwise a new group is created; for example, login u1 against a store holding only [u2]
     * adds a u1 group and saves both. For the system exception and startup events, project_alias
     * is added to the event's properties.
     */
    public static void saveEventData(EventV3Data.EventsBean eventsBean) {
        // 系统事件补充项目别名
        if (eventsBean.event_id.equals(Constants.EventKey.SYS_EXCEPTION) || eventsBean.event_id.equals(Constants.EventKey.SYS_STARTUP)) {
            eventsBean.properties.put("project_alias", Constants.GAME_ALIAS);
        }

        LoginResultBean.DataBean loginResultBean = SPUtils.getUserInfo();
        List<EventV3Data> bigLocalEventData = getLocalEventList();
        // A group with an empty user_id is never matched while logged in.
        if (!Kits.Empty.check(bigLocalEventData) && loginResultBean != null) {
            for (int i = 0; i < bigLocalEventData.size(); i++) {
                EventV3Data smallLocalEventData = bigLocalEventData.get(i);
                if (!Kits.Empty.check(smallLocalEventData.user_id)) {
                    if (smallLocalEventData.user_id.equals(loginResultBean.account)) {
                        // 已有该用户的数据，补充资料并加入新事件
                        List<EventV3Data.EventsBean> smallLocalEventList = smallLocalEventData.events;
                        // The device, version and ad attribution fields are refreshed from the
                        // current login on every save, overwriting earlier values.
                        smallLocalEventData.device_id = Kits.Empty.check(Constants.OAID)
                                ? Constants.CUSTOM_ID : Constants.OAID;
                        smallLocalEventData.app_ver = Kits.Package.getVersionName();
                        smallLocalEventData.sdk_ver = Constants.SDKVersionName.VERSION_NAME;

                        smallLocalEventData.reg_time = loginResultBean.new_game_user_regtime;
                        smallLocalEventData.ad_platform = loginResultBean.ad_platform;
                        smallLocalEventData.ad_account_id = loginResultBean.ad_account_id;
                        smallLocalEventData.ad_plan_id = loginResultBean.ad_plan_id;
                        smallLocalEventData.ad_creative_id = loginResultBean.ad_creative_id;
                        smallLocalEventData.ad_material_id = loginResultBean.ad_material_id;
                        smallLocalEventData.ad_site = loginResultBean.ad_site;

                        if (Kits.Empty.check(smallLocalEventList)) {
                            // 防止事件列表为空
                            smallLocalEventList = new ArrayList<>();
                        }
                        smallLocalEventList.add(eventsBean);
                        smallLocalEventData.events = smallLocalEventList;

                        // The return skips the shared save at the end, because this path has
                        // already saved.
                        refreshLocalEvent(bigLocalEventData, eventsBean);
                        return;
                    }
                }
            }

            // 本地没有该用户的数据，新建一条
            addNewUserEvent(loginResultBean, bigLocalEventData, eventsBean);
        } else if (!Kits.Empty.check(bigLocalEventData) && loginResultBean == null){
            // 当前未登录
            for (EventV3Data localEventData : bigLocalEventData) {
                // 事件加入没有userId的数据中
                if (Kits.Empty.check(localEventData.user_id)) {
                    // The event is added to the first anonymous group only, and the store is saved
                    // straight away.
                    if (localEventData.events == null)
                        localEventData.events = new ArrayList<>();
                    localEventData.events.add(eventsBean);
                    refreshLocalEvent(bigLocalEventData, eventsBean);
                    return;
                }
            }
            // 没有走上面循环于是创建一个新的数据加入管理
            addNewUserEvent(loginResultBean, bigLocalEventData, eventsBean);
        } else {
            // An empty or unreadable live store starts over with a single new group.
            bigLocalEventData = new ArrayList<>();
            addNewUserEvent(loginResultBean, bigLocalEventData, eventsBean);
        }

        // 刷新本地暂存数据，里面就是最终要上报的数据结构了
        refreshLocalEvent(bigLocalEventData, eventsBean);
    }
}
