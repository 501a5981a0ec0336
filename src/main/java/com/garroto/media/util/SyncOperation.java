/*
 * One-shot completion signal: setFinish() or onStart() marks done, and waitFor() waits in 100 ms
 * steps, with no limit or for a set time.
 */
package com.garroto.media.util;

public class SyncOperation implements OnStart{
	private volatile boolean bFinish;
	private int mWaitTime = -1;
    private int mResult = -1;
    private boolean mCanInterrupt = false;
	
	public SyncOperation(){
	}
	
	public void setFinish(){
		// The waiter also wakes every 100 ms, so a notify before it waits is not lost. bFinish is
		// never reset, so later waitFor calls return true at once.
		bFinish = true;
		
		synchronized(this){
			notify();
		}
	}

    public void setWaitTime(int time){
        // Clamped to at least 100 ms; waitFor makes time/100 steps, so 250 gives 2 steps, about
        // 200 ms.
        mWaitTime = Math.max(time, 100);
    }
	
	public boolean waitFor(){
		synchronized(this){
			if(mWaitTime == -1){
				while(!bFinish){
					try {
						wait(100);
					} catch (InterruptedException e) {
                        // Unless interrupts are allowed, an interrupt is only logged and waiting
                        // goes on.
                        if(mCanInterrupt){
                            break;
                        }else {
                            e.printStackTrace();
                        }
					}
				}
			}else{
				int iCount = 0;
				while(!bFinish && iCount < (mWaitTime/100)){
					try {
						wait(100);
						iCount++;
					} catch (InterruptedException e) {
                        if(mCanInterrupt){
                            break;
                        }else {
                            e.printStackTrace();
                        }
					}
				}
			}	
		}
		return bFinish;
	}
	
	public int getResult() {
		return mResult;
	}

	public void setResult(int result) {
		this.mResult = result;
	}

    public boolean isCanInterrupt() {
        return mCanInterrupt;
    }

    public void setCanInterrupt(boolean mCanInterrupt) {
        this.mCanInterrupt = mCanInterrupt;
    }

    @Override
	public void onStart(Object o) {
		setFinish();
	}
	
}
