// Stand-in for the Uniview SDK's com.uniview.airimos.parameter.StartLiveParam: which camera to view live.
package com.uniview.airimos.parameter;

public class StartLiveParam {
    private String cameraCode;
    private boolean useSecondStream;

    public String getCameraCode() {
        return cameraCode;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public boolean isUseSecondStream() {
        return useSecondStream;
    }

    public void setUseSecondStream(boolean useSecondStream) {
        this.useSecondStream = useSecondStream;
    }
}
