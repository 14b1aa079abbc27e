/*
 * Keeps one shared stack of activities in push order, so code can read the latest one and finish
 * one or all of them; the stack itself is created lazily on the first push.
 */
package com.melrevan.onetargetclient.framework;

import android.app.Activity;

import java.util.Stack;

/**  
 * activity栈,单例模式
 */  
public class ActivityStack {
    private Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack(){}

    /**
     * Builds the single instance on first call and returns that same one afterwards.
     */
    public static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }
    
    public void push(Activity activity) {
    	if(activityStack == null){ 
			activityStack = new Stack<Activity>();
    	}
    	activityStack.add(activity);
    }

    /**
     * 获取栈顶 Activity
     */
    public Activity getTopActivity() {
    	if (activityStack != null && activityStack.size() > 0){
    		return activityStack.lastElement();
    	}
        return null;
    }

    /**
     * 结束指定的 Activity 
     */
    public void finishActivity(Activity activity) {
    	if(activityStack != null && activityStack.size() > 0 && activity != null){
    		activity.finish();
    		activityStack.remove(activity);
    	}
    }
    
    /**
     * 结束所有的 Activity
     */
    public void finishAll(){
    	// Finishes from the top down, one entry per pass; the break ends the loop if the top entry
    	// is null, since finishActivity ignores null and the size would never drop.
    	if(activityStack != null){
    		while (activityStack.size() > 0) {
    			Activity activity = getTopActivity();
    			if (activity != null){
    				 finishActivity(activity);
    			} else {
    				break;
    			}
			}
    	}
    }
    
    public int getActivityCount() {
    	// Returns -1 before the first push, so a never-used stack can be told apart from an
    	// emptied one (0).
    	return activityStack != null ? activityStack.size() : -1;
    }
}
