/*
 * Builds one POST request per server endpoint for the worker app, and every public method follows
 * the same order. createDate prepares the shared data map and the method puts its fields into it.
 * An HttpTask is then created for workerServerUrl plus a path prefix plus an endpoint name, with
 * headers from MyApplication.getClientInfo(). The caller's listener is stored with
 * setOnHttpBackLinstener, an endpoint-specific callback is attached to the task, and startTask
 * sends it. Because data and task are instance fields, each call overwrites the fields left by the
 * previous call on the same instance.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpTask;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.MyApplication;

/**
 * Gets createDate, data, task, setOnHttpBackLinstener and startTask from WorkerTask. The callbacks
 * receive this instance so they can call its parsing helpers and handleResult.
 */
public class WorkerApi
        extends WorkerTask
{
    /**
     * Path prefixes are concatenated with no separator added, so MyApplication.workerServerUrl +
     * COMMON_PATH + LOGIN yields the server base followed directly by "app/common/login".
     */
    public static String COMMON_PATH = "app/common/";
    public static String WORKER_PATH = "app/worker/";
    public static String PROJECT_PATH = "app/project/";
    /**
     * Endpoint names appended to one of the prefixes; which prefix is used is decided in each
     * method, not stored here. GET_CLIENT_COMMENT_LIST is also the first part of the LocationDao
     * cache key built in CommentListCallback.
     */
    public static String LOGIN = "login";
    public static String GET_VCODE = "getVcode";
    public static String REGISTER = "register";
    public static String FIND_PASSWORD = "findPassword";
    public static String APPLY_NEW_PROJECT = "applyNewProject";
    public static String GET_WORKER_MESSAGE_LIST = "getWorkerMessageList";
    public static String READ_MESSAGE = "readMessage";
    public static String DEL_WORKER_MESSAGE = "delWorkerMessage";
    public static String GET_CLIENT_COMMENT_LIST = "getClientCommentList";
    public static String GET_NEW_PROJECT_LIST = "getNewProjectList";
    public static String GET_PROCESS_PROJECT_LIST = "getProcessProjectList";
    public static String GET_COMPLETED_PROJECT_LIST = "getCompletedProjectList";
    public static String GET_PROJECT_DETAIL = "getProjectDetail";
    public static String WORKER_PROJECT_CONFIRM = "workerProjectConfirm";
    public static String WORKER_BID = "workerBid";
    public static String CANCEL_BID = "cancelBid";
    public static String APPLY_ACCEPTANCE = "applyAcceptance";
    public static String GET_NEW_PROJECT_HOUSES_LIST = "getNewProjectHousesList";
    public static String GET_HOUSES_PROJECT_LIST = "getHousesProjectList";
    public static String GET_NONSTANDARD_PROJECT_LIST = "getNonstandardProjectList";
    public static String GET_NONSTAND_PROJECT_INFO = "getNonstandProInfo";
    public static String NONSTANDARD_PROJECT_CONFIRM = "nonstandardProjectConfirm";
    public static String GET_WORKER_PROJECT_FUNDS_LIST = "getWorkerProjectFundsList";
    public static String GET_WORKER_PROJECT_FUNDS_DETAIL = "getWorkerProjectFundsDetail";
    public static String UPDATE_WORKER_INFO_APPLY = "updateWorkerInfoApply";
    /**
     * Contains its own slash, so with COMMON_PATH the request goes to
     * "app/common/version/android".
     */
    public static String VERSION_ANDROID = "version/android";
    public static String GET_WORKER_DETAIL_INFO = "getWorkerDetailInfo";
    public static String GET_NO_READ_MESSAGE_COUNT = "getNoReadMessageCount";
    public static String GET_EASEMOB_ACCOUNT_INFO = "getEasemobAccountInfo";
    public static String OPINION = "opinion";
    public static String GET_ALL_PROJECT_LOG_LIST = "getAllProjectLogList";

    /**
     * Both are sent under COMMON_PATH, like the login, registration and version endpoints, not
     * under WORKER_PATH.
     */
    public static String GET_SERVICE_TEL = "getServiceTel";
    public static String GET_AREA_LIST = "getAreaList";

    /**
     * Sends no fields of its own; the reply goes to AreaListCallback.
     */
    public void getAreaList(Context context, OnHttpbackLinstener listener)
    {
        // Must run before any put: it prepares this.data, which the puts and the HttpTask
        // constructor below all use.
        createDate();
        // HttpTask.post selects POST; every endpoint in this class uses it, including reads with
        // no fields at all.
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_AREA_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        // The caller's listener is stored on this WorkerApi, while the task itself reports to the
        // endpoint callback, which is given this instance.
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new AreaListCallback(this, context));
        startTask();
    }

    /**
     * Sends a single field/value pair; field picks the JSON key, e.g. field 4 with value "1" sends
     * {"sex":"1"} and field 8 sends the value under "banknumber".
     */
    public void updateWorkerInfoApply(Context context, String phone, int field, String value, OnHttpbackLinstener listener)
    {
        createDate();
        String key = "";
        // Values outside 0 to 9 match no case, so key stays the empty string when it is put below.
        switch (field)
        {
            case 0:
                key = "nickname";
                break;
            case 1:
                key = "tel";
                break;
            case 2:
                key = "worktype";
                break;
            case 3:
                key = "name";
                break;
            case 4:
                key = "sex";
                break;
            case 5:
                key = "birthday";
                break;
            case 6:
                key = "origin";
                break;
            case 7:
                key = "isinsurance";
                break;
            case 8:
                key = "banknumber";
                break;
            case 9:
                key = "race";
                break;
        }
        this.data.put(key, value);

        Logger.debug("" + this.data.toString());
        // UPDATE_WORKER_INFO_APPLY is static; reading it through this resolves to the same class
        // field, as in the other methods that write this.CONSTANT.
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.UPDATE_WORKER_INFO_APPLY, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new UpdateWorkerInfoApplyCallback(this, context));
        startTask();
    }

    /**
     * phone is both sent in the body and handed to CommentListCallback, which uses it to build the
     * cache key when the reply's error is 1.
     */
    public void getCommentList(Context context, String phone, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("phone", phone);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_CLIENT_COMMENT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new CommentListCallback(this, context, phone));
        startTask();
    }

    /**
     * tag is not sent; it only goes to ProLogListCallback. The id is put under "projectId", while
     * cancelBid, workerBid and several others use "projectID".
     */
    public void getAllProjectLogList(Context context, String tag, String projectId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectId", projectId);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_ALL_PROJECT_LOG_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ProLogListCallback(this, context, tag));
        startTask();
    }

    /**
     * pageNum is boxed to Integer and pageSize is fixed at 10, so callers control only the page
     * index, projectType and workType.
     */
    public void getProcessProjectList(Context context, String tag, String projectType, String workType, int pageNum, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectType", projectType);
        this.data.put("workType", workType);
        this.data.put("pageNum", Integer.valueOf(pageNum));
        this.data.put("pageSize", Integer.valueOf(10));
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_PROCESS_PROJECT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ProcessProjectListCallback(this, context, tag));
        startTask();
    }

    /**
     * The new password goes out as CommonUtils.md5(newPassword) unless it is exactly 32 characters
     * long, in which case it is sent unchanged.
     */
    public void findPassword(Context context, String phone, String vcode, String newPassword, OnHttpbackLinstener listener)
    {
        createDate();
        String pwd = newPassword;
        // A null newPassword throws here on length(), before any request is built.
        if (pwd.length() != 32)
            pwd = com.galtara.workersdlc.utils.CommonUtils.md5(newPassword);
        this.data.put("phone", phone);
        this.data.put("vcode", vcode);
        this.data.put("newPassword", pwd);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + FIND_PASSWORD, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new FindPasswordCallback(this, context));
        startTask();
    }

    /**
     * Unlike the other paged lists, pageNum is a String and no pageSize field is sent. The house
     * id goes under "houseID", and tag only reaches HousesProjectListCallback.
     */
    public void getHousesProjectList(Context context, String tag, String houseId, String projectType, String workType, String pageNum, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("houseID", houseId);
        this.data.put("projectType", projectType);
        this.data.put("workType", workType);
        this.data.put("pageNum", pageNum);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_HOUSES_PROJECT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new HousesProjectListCallback(this, context, tag));
        startTask();
    }

    /**
     * pageSize is fixed at 10 and searchKey is always put, even when it is empty; tag only reaches
     * NewProjectListCallback.
     */
    public void getNewProjectList(Context context, String tag, String projectType, String workType, String sortType, String latitude, String longitude, int pageNum, String searchKey, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectType", projectType);
        this.data.put("workType", workType);
        this.data.put("sortType", sortType);
        // latitude must be non-null. An empty latitude drops both coordinates from the request,
        // while a non-empty one sends both, whatever longitude holds.
        if (!latitude.equals(""))
        {
            this.data.put("latitude", latitude);
            this.data.put("longitude", longitude);
        }
        // pageNum is boxed to Integer here, whereas getHousesProjectList puts a String; each
        // reaches HttpTask in the type given.
        this.data.put("pageNum", Integer.valueOf(pageNum));
        this.data.put("pageSize", Integer.valueOf(10));
        this.data.put("searchKey", searchKey);
        Logger.debug("ProjectNew:" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NEW_PROJECT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new NewProjectListCallback(this, context, tag));
        startTask();
    }

    /**
     * Applies the same 32-character rule as login, hashing password with CommonUtils.md5 unless it
     * is already that long. phone, vcode, type, name and area are sent as given.
     */
    public void register(final Context context, String phone, String password, final String vcode, String type, String name, String area, final OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("phone", phone);
        String pwd = password;
        if (pwd.length() != 32)
            pwd = com.galtara.workersdlc.utils.CommonUtils.md5(password);
        this.data.put("password", pwd);
        this.data.put("vcode", vcode);
        this.data.put("type", type);
        this.data.put("name", name);
        this.data.put("area", area);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + REGISTER, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new RegisterCallback(this, context));
        startTask();
    }

    /**
     * No fields of its own; SingleObjectCallback handles the reply.
     */
    public void getServiceTel(Context context, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_SERVICE_TEL, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new SingleObjectCallback(this, context));
        startTask();
    }

    /**
     * Sends only projectID; CancelBidCallback receives the reply.
     */
    public void cancelBid(Context context, String projectId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.CANCEL_BID, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new CancelBidCallback(this, context));
        startTask();
    }

    /**
     * Hashes password under the 32-character rule, then passes the value actually sent (pwd, not
     * the raw password) to LoginCallback. LoginCallback caches that value under worker_userpwd
     * when error is 1. If that cached value is passed back in, its length of 32 means it is sent
     * without hashing again.
     */
    public void login(final Context context, String username, String password, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("userName", username);
        String pwd = password;
        // A null password throws on length() here, before data is filled.
        if (pwd.length() != 32)
            pwd = com.galtara.workersdlc.utils.CommonUtils.md5(password);
        this.data.put("password", pwd);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + LOGIN, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new LoginCallback(this, username, pwd, context));
        startTask();
    }

    /**
     * Sends applyTimeType, position and remark as given; ApplyNewProjectCallback gets only the
     * context, no tag.
     */
    public void applyNewProject(Context context, String applyTimeType, String position, String remark, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("applyTimeType", applyTimeType);
        this.data.put("position", position);
        this.data.put("remark", remark);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.APPLY_NEW_PROJECT, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ApplyNewProjectCallback(this, context));
        startTask();
    }

    /**
     * Sends the same fields as getProcessProjectList, including the fixed pageSize of 10, but to
     * the completed-list endpoint and CompletedProjectListCallback.
     */
    public void getCompletedProjectList(Context context, String tag, String projectType, String workType, int pageNum, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectType", projectType);
        this.data.put("workType", workType);
        this.data.put("pageNum", Integer.valueOf(pageNum));
        this.data.put("pageSize", Integer.valueOf(10));
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_COMPLETED_PROJECT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new CompletedProjectListCallback(this, context, tag));
        startTask();
    }

    /**
     * No fields of its own; the path resolves to app/common/version/android and VersionCallback
     * handles the reply.
     */
    public void getAppVersion(Context context, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + VERSION_ANDROID, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new VersionCallback(this, context));
        startTask();
    }

    /**
     * Only projectID is sent; ApplyAcceptanceCallback handles the reply.
     */
    public void applyAcceptance(Context context, String projectId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.APPLY_ACCEPTANCE, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ApplyAcceptanceCallback(this, context));
        startTask();
    }

    /**
     * phone and msgType are passed through unchanged; this method does not check either.
     */
    public void getVcode(Context context, String phone, String msgType, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("phone", phone);
        this.data.put("msgType", msgType);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_VCODE, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new VcodeCallback(this, context));
        startTask();
    }

    /**
     * Sends no paging fields, unlike getNewProjectList, and logs the fields before the task is
     * built.
     */
    public void getNewProjectHousesList(Context context, String tag, String projectType, String workType, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectType", projectType);
        this.data.put("workType", workType);
        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NEW_PROJECT_HOUSES_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new HouseListCallback(this, context, tag));
        startTask();
    }

    /**
     * No fields; IntDataCallback handles the reply.
     */
    public void getNoReadMessageCount(Context context, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_NO_READ_MESSAGE_COUNT, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new IntDataCallback(this, context));
        startTask();
    }

    /**
     * No fields; tag goes only to NonstandListCallback.
     */
    public void getNonstandardProjectList(Context context, String tag, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NONSTANDARD_PROJECT_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new NonstandListCallback(this, context, tag));
        startTask();
    }

    /**
     * Uses the "projectId" key, as getAllProjectLogList does; getNonstandProjectInfo sends
     * "projectID" instead.
     */
    public void getProjectDetail(Context context, String tag, String projectId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectId", projectId);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_PROJECT_DETAIL, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ProjectDetailCallback(this, context, tag));
        startTask();
    }

    /**
     * No fields of its own; the reply goes to UserKeyListCallback.
     */
    public void getWorkerDetailInfo(Context context, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_DETAIL_INFO, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new UserKeyListCallback(this, context));
        startTask();
    }

    /**
     * No paging or filter fields; tag goes only to MsgListCallback.
     */
    public void getWorkerMessageList(Context context, String tag, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_MESSAGE_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new MsgListCallback(this, context, tag));
        startTask();
    }

    /**
     * status is sent as given alongside projectID. nonstandardProjectConfirm sends the same two
     * keys to a different endpoint with its own callback.
     */
    public void workerProjectConfirm(Context context, String projectId, String status, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.data.put("status", status);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.WORKER_PROJECT_CONFIRM, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new WorkerProjectConfirmCallback(this, context));
        startTask();
    }

    /**
     * ids is a single string put unchanged into the request; this method does not split or join
     * it.
     */
    public void delWorkerMessage(Context context, String ids, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("ids", ids);

        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.DEL_WORKER_MESSAGE, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new DelWorkerMessageCallback(this, context));
        startTask();
    }

    /**
     * bidPrice is a String sent unchanged; no numeric check is made here.
     */
    public void workerBid(Context context, String projectId, String bidPrice, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.data.put("bidPrice", bidPrice);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.WORKER_BID, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new WorkerBidCallback(this, context));
        startTask();
    }

    /**
     * Sends one messageId and logs the fields before the task is built.
     */
    public void readMessage(Context context, String messageId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("messageId", messageId);

        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.READ_MESSAGE, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new ReadMessageCallback(this, context));
        startTask();
    }

    /**
     * The endpoint constant is getNonstandProInfo and the id key is "projectID"; tag reaches only
     * NonstandDetailCallback.
     */
    public void getNonstandProjectInfo(Context context, String tag, String projectId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NONSTAND_PROJECT_INFO, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new NonstandDetailCallback(this, context, tag));
        startTask();
    }

    /**
     * No fields; the tag is passed only to IncomeListCallback.
     */
    public void getWorkerProjectFundsList(Context context, String tag, OnHttpbackLinstener listener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_PROJECT_FUNDS_LIST, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new IncomeListCallback(this, context, tag));
        startTask();
    }

    /**
     * Same keys as workerProjectConfirm, projectID and status, sent to nonstandardProjectConfirm.
     */
    public void nonstandardProjectConfirm(Context context, String projectId, String status, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("projectID", projectId);
        this.data.put("status", status);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.NONSTANDARD_PROJECT_CONFIRM, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new NonstandardProjectConfirmCallback(this, context));
        startTask();
    }

    /**
     * Sends easemobGroupId under WORKER_PATH. GroupListCallback parses data.list of the reply into
     * GroupInfo objects before handleResult.
     */
    public void getEasemobAccountInfo(Context context, String easemobGroupId, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("easemobGroupId", easemobGroupId);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_EASEMOB_ACCOUNT_INFO, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new GroupListCallback(this, context));
        startTask();
    }

    /**
     * Sends the record id under the plain key "id"; the tag reaches only IncomeDetailCallback.
     */
    public void getWorkerProjectFundsDetail(Context context, String tag, String id, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("id", id);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_PROJECT_FUNDS_DETAIL, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new IncomeDetailCallback(this, context, tag));
        startTask();
    }

    /**
     * Posts mobile and content to WORKER_PATH + "opinion". OpinionCallback only logs the reply and
     * forwards it to handleResult.
     */
    public void sendOpinion(Context context, String mobile, String content, OnHttpbackLinstener listener)
    {
        createDate();
        this.data.put("mobile", mobile);
        this.data.put("content", content);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.OPINION, this.data, HttpTask.post);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(listener);
        this.task.setOnHttpBackLinstener(new OpinionCallback(this, context));
        startTask();
    }

}
