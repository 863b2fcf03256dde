// A stand-in for the Bmob update service (cn.bmob.v3), written for this project: the listener
// that receives the result of an update check.
package cn.bmob.v3.listener;

import cn.bmob.v3.update.UpdateResponse;

public interface BmobUpdateListener {

    /**
     * updateStatus 1 means no newer version, 0 a newer one (named in updateResponse), -1 an
     * error.
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
