package com.tencent.tmgp.x5ol2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * Plays the host's part: Android starts the activity, then the game's Unity scripts call its public
 * methods by name, as given in -Dcalls ("Name arg arg; Name ..."). Every log line is shown, so what
 * Unity received can be read.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		X5olNativeActivity activity = Robolectric.buildActivity(X5olNativeActivity.class).setup().get();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			Method method = find(words[0], words.length - 1);
			if (method == null) {
				System.out.println("unknown call: " + call.trim());
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String word = words[i + 1];
				args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word) : word;
			}
			Object result = method.invoke(activity, args);
			shadowOf(Looper.getMainLooper()).idle();
			if (method.getReturnType() != void.class) {
				System.out.println(call.trim() + " returned " + result);
			}
		}
	}

	private static Method find(String name, int argCount) {
		for (Method method : X5olNativeActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argCount) {
				return method;
			}
		}
		return null;
	}
}
