/*
 * Abstract callback for a file-style HTTP transfer: subclasses must handle success with the local
 * path, network path and total size, and must handle errors.
 */
package com.evrirex.lib.network.httpUtil;

public abstract class CallBack {
	//当开始http请求
	public void onStart(){
	}
	//当成功结束
	public abstract void onSucess(String path, String netpath, long fileTotalSize);
	//当请求异常调用
	public abstract void onError(Throwable t);
    //请求完成后，不论成功还是失败，都会调用完成接口
	public void onCompleted(){
	};
	//当加载文件过程中调用
	public void onProgress(long fileSizeDownloaded){
	}

}
