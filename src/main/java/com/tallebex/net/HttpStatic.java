/*
 * Four integer constants, pairing start and end values of two ranges.
 */
package com.tallebex.net;

/**
 * 描述:自定义访问服务器后网络任务类标示,定义访问后得到的返回状态
 *
 */
public interface HttpStatic {
	int TASK_START=1000;
	int TASK_END=100000;
	int SUBTASK_START=100;
	int SUBTASK_END=999;
}
