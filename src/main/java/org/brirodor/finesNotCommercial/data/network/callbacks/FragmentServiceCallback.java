/*
 * Base for service callbacks tied to a fragment; subclasses supply success and error handling,
 * while isActive is answered from the fragment's view and activity.
 */
package org.brirodor.finesNotCommercial.data.network.callbacks;

import org.brirodor.finesNotCommercial.data.network.ServiceCallback;
import androidx.fragment.app.Fragment;

public abstract class FragmentServiceCallback<T> implements ServiceCallback<T> {
	
	private Fragment fragment;

    public FragmentServiceCallback(Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean isActive() {
		return fragment != null && fragment.getView() != null && fragment.getActivity() != null;
	}

}
