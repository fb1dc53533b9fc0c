package app.connectivity;

import java.util.List;

/** Which copy of the SDK in the app runs, and the lists that decide it. */
public interface SdkContributionStore {
    void setSdkPriorityList(String sdkPriorityList);
    List getSdkPriorityList();
    void setSdkInTheAppList(String sdkInTheAppList);
    List getSdkInTheAppList();
    void setRunningSdkId(String runningSdkId);
    String getRunningSdkId();
    void setHighPrioritySdkLastInitTime(long highPrioritySdkLastInitTime);
    long getHighPrioritySdkLastInitTime();
    void saveSdkInTheAppList(List list);
}
