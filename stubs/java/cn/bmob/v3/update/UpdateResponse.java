// A stand-in for the Bmob update service (cn.bmob.v3), written for this project: the answer of
// an update check, holding the newest version name.
package cn.bmob.v3.update;

public class UpdateResponse {

    private final String versionName;

    public UpdateResponse(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
