package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpTask;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.MyApplication;

public class WorkerApi
        extends WorkerTask
{
    public static String COMMON_PATH = "app/common/";
    public static String WORKER_PATH = "app/worker/";
    public static String PROJECT_PATH = "app/project/";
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
    public static String VERSION_ANDROID = "version/android";
    public static String GET_WORKER_DETAIL_INFO = "getWorkerDetailInfo";
    public static String GET_NO_READ_MESSAGE_COUNT = "getNoReadMessageCount";
    public static String GET_EASEMOB_ACCOUNT_INFO = "getEasemobAccountInfo";
    public static String OPINION = "opinion";
    public static String GET_ALL_PROJECT_LOG_LIST = "getAllProjectLogList";

    public static String GET_SERVICE_TEL = "getServiceTel";
    public static String GET_AREA_LIST = "getAreaList";

    public void getAreaList(Context paramContext, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_AREA_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new AreaListCallback(this, paramContext));
        startTask();
    }

    public void updateWorkerInfoApply(Context paramContext, String paramString1, int paramInt, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        String str = "";
        switch (paramInt)
        {
            case 0:
                str = "nickname";
                break;
            case 1:
                str = "tel";
                break;
            case 2:
                str = "worktype";
                break;
            case 3:
                str = "name";
                break;
            case 4:
                str = "sex";
                break;
            case 5:
                str = "birthday";
                break;
            case 6:
                str = "origin";
                break;
            case 7:
                str = "isinsurance";
                break;
            case 8:
                str = "banknumber";
                break;
            case 9:
                str = "race";
                break;
        }
        this.data.put(str, paramString2);

        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.UPDATE_WORKER_INFO_APPLY, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new UpdateWorkerInfoApplyCallback(this, paramContext));
        startTask();
    }

    public void getCommentList(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("phone", paramString);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_CLIENT_COMMENT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new CommentListCallback(this, paramContext, paramString));
        startTask();
    }

    public void getAllProjectLogList(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectId", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_ALL_PROJECT_LOG_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ProLogListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getProcessProjectList(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectType", paramString2);
        this.data.put("workType", paramString3);
        this.data.put("pageNum", Integer.valueOf(paramInt));
        this.data.put("pageSize", Integer.valueOf(10));
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_PROCESS_PROJECT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ProcessProjectListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void findPassword(Context paramContext, String paramString1, String paramString2, String paramString3, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        String str = paramString3;
        if (str.length() != 32)
            str = com.galtara.workersdlc.utils.CommonUtils.md5(paramString3);
        this.data.put("phone", paramString1);
        this.data.put("vcode", paramString2);
        this.data.put("newPassword", str);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + FIND_PASSWORD, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new FindPasswordCallback(this, paramContext));
        startTask();
    }

    public void getHousesProjectList(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("houseID", paramString2);
        this.data.put("projectType", paramString3);
        this.data.put("workType", paramString4);
        this.data.put("pageNum", paramString5);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_HOUSES_PROJECT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new HousesProjectListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getNewProjectList(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt, String paramString7, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectType", paramString2);
        this.data.put("workType", paramString3);
        this.data.put("sortType", paramString4);
        if (!paramString5.equals(""))
        {
            this.data.put("latitude", paramString5);
            this.data.put("longitude", paramString6);
        }
        this.data.put("pageNum", Integer.valueOf(paramInt));
        this.data.put("pageSize", Integer.valueOf(10));
        this.data.put("searchKey", paramString7);
        Logger.debug("ProjectNew:" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NEW_PROJECT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new NewProjectListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void register(final Context context, String paramString1, String paramString2, final String paramString3, String paramString4, String paramString5, String paramString6, final OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("phone", paramString1);
        String str = paramString2;
        if (str.length() != 32)
            str = com.galtara.workersdlc.utils.CommonUtils.md5(paramString2);
        this.data.put("password", str);
        this.data.put("vcode", paramString3);
        this.data.put("type", paramString4);
        this.data.put("name", paramString5);
        this.data.put("area", paramString6);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + REGISTER, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new RegisterCallback(this, context));
        startTask();
    }

    public void getServiceTel(Context paramContext, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_SERVICE_TEL, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new SingleObjectCallback(this, paramContext));
        startTask();
    }

    public void cancelBid(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.CANCEL_BID, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new CancelBidCallback(this, paramContext));
        startTask();
    }

    public void login(final Context context, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("userName", paramString1);
        String pwd = paramString2;
        if (pwd.length() != 32)
            pwd = com.galtara.workersdlc.utils.CommonUtils.md5(paramString2);
        this.data.put("password", pwd);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + LOGIN, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new LoginCallback(this, paramString1, pwd, context));
        startTask();
    }

    public void applyNewProject(Context paramContext, String paramString1, String paramString2, String paramString3, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("applyTimeType", paramString1);
        this.data.put("position", paramString2);
        this.data.put("remark", paramString3);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.APPLY_NEW_PROJECT, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ApplyNewProjectCallback(this, paramContext));
        startTask();
    }

    public void getCompletedProjectList(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectType", paramString2);
        this.data.put("workType", paramString3);
        this.data.put("pageNum", Integer.valueOf(paramInt));
        this.data.put("pageSize", Integer.valueOf(10));
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_COMPLETED_PROJECT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new CompletedProjectListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getAppVersion(Context paramContext, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + VERSION_ANDROID, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new VersionCallback(this, paramContext));
        startTask();
    }

    public void applyAcceptance(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.APPLY_ACCEPTANCE, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ApplyAcceptanceCallback(this, paramContext));
        startTask();
    }

    public void getVcode(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("phone", paramString1);
        this.data.put("msgType", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + COMMON_PATH + GET_VCODE, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new VcodeCallback(this, paramContext));
        startTask();
    }

    public void getNewProjectHousesList(Context paramContext, String paramString1, String paramString2, String paramString3, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectType", paramString2);
        this.data.put("workType", paramString3);
        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NEW_PROJECT_HOUSES_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new HouseListCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getNoReadMessageCount(Context paramContext, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_NO_READ_MESSAGE_COUNT, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new IntDataCallback(this, paramContext));
        startTask();
    }

    public void getNonstandardProjectList(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NONSTANDARD_PROJECT_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new NonstandListCallback(this, paramContext, paramString));
        startTask();
    }

    public void getProjectDetail(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectId", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_PROJECT_DETAIL, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ProjectDetailCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getWorkerDetailInfo(Context paramContext, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_DETAIL_INFO, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new UserKeyListCallback(this, paramContext));
        startTask();
    }

    public void getWorkerMessageList(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_MESSAGE_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new MsgListCallback(this, paramContext, paramString));
        startTask();
    }

    public void workerProjectConfirm(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString1);
        this.data.put("status", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.WORKER_PROJECT_CONFIRM, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new WorkerProjectConfirmCallback(this, paramContext));
        startTask();
    }

    public void delWorkerMessage(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("ids", paramString);

        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.DEL_WORKER_MESSAGE, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new DelWorkerMessageCallback(this, paramContext));
        startTask();
    }

    public void workerBid(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString1);
        this.data.put("bidPrice", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.WORKER_BID, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new WorkerBidCallback(this, paramContext));
        startTask();
    }

    public void readMessage(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("messageId", paramString);

        Logger.debug("" + this.data.toString());
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.READ_MESSAGE, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new ReadMessageCallback(this, paramContext));
        startTask();
    }

    public void getNonstandProjectInfo(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + PROJECT_PATH + this.GET_NONSTAND_PROJECT_INFO, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new NonstandDetailCallback(this, paramContext, paramString1));
        startTask();
    }

    public void getWorkerProjectFundsList(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_PROJECT_FUNDS_LIST, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new IncomeListCallback(this, paramContext, paramString));
        startTask();
    }

    public void nonstandardProjectConfirm(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("projectID", paramString1);
        this.data.put("status", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.NONSTANDARD_PROJECT_CONFIRM, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new NonstandardProjectConfirmCallback(this, paramContext));
        startTask();
    }

    public void getEasemobAccountInfo(Context paramContext, String paramString, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("easemobGroupId", paramString);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_EASEMOB_ACCOUNT_INFO, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new GroupListCallback(this, paramContext));
        startTask();
    }

    public void getWorkerProjectFundsDetail(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("id", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.GET_WORKER_PROJECT_FUNDS_DETAIL, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new IncomeDetailCallback(this, paramContext, paramString1));
        startTask();
    }

    public void sendOpinion(Context paramContext, String paramString1, String paramString2, OnHttpbackLinstener paramOnHttpbackLinstener)
    {
        createDate();
        this.data.put("mobile", paramString1);
        this.data.put("content", paramString2);
        this.task = new HttpTask(MyApplication.workerServerUrl + WORKER_PATH + this.OPINION, this.data, 1);
        this.task.setHeadData(MyApplication.getClientInfo());
        setOnHttpBackLinstener(paramOnHttpbackLinstener);
        this.task.setOnHttpBackLinstener(new OpinionCallback(this, paramContext));
        startTask();
    }

}
