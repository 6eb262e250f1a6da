/*
 * Stand-in for the meeting SDK host's conference LiveData: one LiveData per scene event in
 * liveData, which the host sets and addObservers observes.
 */
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ConfLiveDataHelper {
    public final Map<ZmSceneLiveDataType, MutableLiveData<Boolean>> liveData = new EnumMap<>(ZmSceneLiveDataType.class);

    public void addObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<ZmSceneLiveDataType, Observer> observers) {
        for (Map.Entry<ZmSceneLiveDataType, Observer> entry : observers.entrySet()) {
            liveData.computeIfAbsent(entry.getKey(), type -> new MutableLiveData<>()).observe(owner, entry.getValue());
        }
    }
}
