/*
 * Runs one HTTP request or file upload on AppBootstrap's thread pool and reports back through the
 * manager's Handler. A task registers itself with HttpTaskManager when built and is configured
 * through setters. start() then creates a TaskCore, which builds an HttpHelp from the current
 * settings. run() checks connectivity, performs the upload or form request and passes 200
 * responses to a JsonHandler. It stores the result in rsq and sends a message carrying taskID.
 */
package com.tallebex.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tallebex.app.AppBootstrap;
import com.tallebex.json.JsonHandler;
import com.tallebex.json.JsonHandlerFactory;
import com.tallebex.util.Logger;
import com.tallebex.util.NetworkUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 注意区分普通任务和上传任务
 */
public class HttpTask {
    protected String postPath;//请求post包时用的对象引导文本
    protected String path;//上传文件路径


    /**
     * Sent as arg1 of the completion message, so the handler can tell which task finished.
     */
    int taskID=0;//请求任务ID号
    protected boolean isUploadTask=false;//请求上传任务开关,即判断该任务是否为上传任务
    protected boolean isCompress=false;//压缩上传文件开关
    /**
     * Static and mutable. 1 and 2 are the type values HttpHelp compares against.
     */
    public static int post=1,get=2;//post,get请求切换开关,在生成该任务对象时可以定义
    protected int GetOrPost=post;
    protected OnHttpbackLinstener linstener;//任务返回监听器
    protected JsonHandler jsonHandler;
    protected HashMap<String, String> headMap;//http包请求头
    protected String url;//要请求的地址
    protected  HashMap<String, Object> hashMap;
    protected HttpHelp.onProgressLinstener progressLinstener;
    protected Handler handler;
    /**
     * Replaced by run() with the request's result, and read through getRsq() once the message
     * arrives.
     */
    protected HttpRsq rsq=new HttpRsq();

    /**
     * 描述:普通后台请求任务构造,get/post数据包方法可在任务中手动设置
     *
     */
    public HttpTask(String url, HashMap<String, Object> hashMap,int GetOrPost) {
        // For GET, parameter values are URL-encoded, and a trailing "&" is left. For
        // example, "/a" with {k:"v w"} becomes "/a?k=v%20w&", and an empty map gives "/a?". Both
        // constructors register the task with the manager.
        this.GetOrPost=GetOrPost;
        String httpUrl="";
        if(this.GetOrPost==get){
            httpUrl=url+"?";
            Iterator  it=hashMap.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                httpUrl+= key+"="+Uri.encode(hashMap.get(key).toString())+"&";
            }
        }else{
            httpUrl=url;
        }
        handler = HttpTaskManager.getInstence().getHandler();
        Logger.info("url:"+httpUrl);
        this.url = httpUrl;
        this.hashMap = hashMap;
        HttpTaskManager.getInstence().putTask(this);
    }

    /**
     * 描述:普通后台请求任务构造(post方法)
     *
     */
    public HttpTask(String url, HashMap<String, Object> hashMap) {
        // Leaves GetOrPost at post and adds no query string, so a later setGetOrPost(get) sends
        // url without the map's parameters.
        handler = HttpTaskManager.getInstence().getHandler();
        this.url = url;
        this.hashMap = hashMap;
        HttpTaskManager.getInstence().putTask(this);
    }
    /**
     * Read when start() builds the TaskCore, so it must be set before start().
     */
    public void setGetOrPost(int GetOrPost){
        this.GetOrPost=GetOrPost;
    }

    /**
     * 描述:添加头数据
     *
     */
    public void setHeadData(HashMap<String, String> headMap) {
        // Copied to the HttpHelp in TaskCore's constructor, so it must be set before start().
        this.headMap = headMap;
    }

    /**
     * 描述:上传文件设置,可以进行压缩设置
     *
     * @param postName  上传表单名称
     * @param path      压缩文件上传绝对路径
     * @param isCompass 压缩判断开关
     */
    public void setUploadPara(String postName, String path, boolean isCompass) {
        this.postPath = postName;
        this.path = path;
        // Marks the task as an upload, so run() calls uppost instead of post.
        isUploadTask = true;
        this.isCompress = isCompass;
    }

    /**
     * 描述:回调接口,接口返回HttpRsq数据类
     *
     */
    public void setOnHttpBackLinstener(OnHttpbackLinstener linstener) {
        this.linstener = linstener;
    }

    /**
     * 描述:回调接口,接口返回通知上传比例数据
     *
     */
    public void setOnProgressLinstener(HttpHelp.onProgressLinstener linstener) {
        this.progressLinstener = linstener;
    }

    public OnHttpbackLinstener getOnHttpBackLinstener() {
        return linstener;
    }

    public HttpHelp.onProgressLinstener getOnProgressLinstener() {
        return progressLinstener;
    }


    public void setJSONParentHandler(JsonHandler jsonHandler) {
        this.jsonHandler = jsonHandler;
    }

    public HttpRsq getRsq() {
        return rsq;
    }

    public void finish() {
        // Drops references. A run still in progress then finds handler null, and sendMsg swallows
        // the resulting exception.
        rsq = null;
        handler = null;
        url = null;
        hashMap = null;
        linstener = null;
    }

    /**
     * 描述:开启网络异步线程,线程池启动
     *
     */
    public void start() {
        // TaskCore is built here on the calling thread, capturing url, map, method and headers at
        // this moment. Only run() happens on the pool.
        AppBootstrap.threadPool.execute(new TaskCore(url, hashMap));
        //非阻塞逻辑方法
    }

    /**
     * 描述:注意区分普通任务和上传任务
     *
     */
    public class TaskCore implements Runnable {
        protected HttpHelp help;



        public TaskCore(String url, HashMap<String, Object> hashMap) {
            HttpTask.this.hashMap = hashMap;
            help = new HttpHelp(url, hashMap, GetOrPost);
            if (headMap != null) {
                help.setHead(headMap);
            }
        }

        protected HttpRsq buildNotNetRsq() {
            HttpRsq rsq = new HttpRsq();
            rsq.error = 0;
            rsq.errmsg = "请检查网络";
            rsq.data = "";
            return rsq;
        }

        protected Message buildMsg(int taskID) {
            Message msg = new Message();
            msg.arg1 = taskID;
            return msg;
        }

        public void run() {

            // Without a network, no request is made and rsq becomes the error 0 result from
            // buildNotNetRsq.
            if (NetworkUtil.isNetworkAvailable(AppBootstrap.app)) {
                if (isUploadTask) {
                    if(progressLinstener!=null){
                        help.setOnProgressLinstener(progressLinstener);
                    }
                    help.setIsCompress(isCompress);
                    rsq = help.uppost(postPath, path);
                    // Only a 200 result reaches a JsonHandler, which the factory creates when none
                    // was set. Other results go to the handler unparsed.
                    if (rsq.error == 200) {
                        if (jsonHandler == null) {
                            jsonHandler = JsonHandlerFactory.create(2, null, "");
                        }
                        jsonHandler.handleRsq(rsq);
                    }
                } else {
                    rsq = help.post();
                    if (rsq.error == 200) {
                        if (jsonHandler == null) {
                            jsonHandler = JsonHandlerFactory.create(2, null, "");
                        }
                        jsonHandler.handleRsq(rsq);
                    }
                }
            } else {
                rsq = buildNotNetRsq();
            }
            // The message is sent in every branch, so the handler hears of each run.
            sendMsg(buildMsg(taskID));
        }

        /**
         * Any exception from sending, such as one from a null handler, is ignored.
         */
        void sendMsg(Message msg) {
            try {
                handler.sendMessage(msg);
            } catch (Exception e) {

            }
        }
    }
}
