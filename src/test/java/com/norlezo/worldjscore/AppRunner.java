/*
 * Test runner used by AppTest through RunWith; it only changes which packages Robolectric's
 * sandbox class loader takes over.
 */
package com.norlezo.worldjscore;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric's runner, with the server stand-ins and their libraries left to the JVM's own class loader. */
public class AppRunner extends RobolectricTestRunner {
	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starts from the default configuration for the method and adds exclusions; classes in the
		// listed packages are loaded by the parent loader, not rewritten by Robolectric, so they
		// run as ordinary JVM code.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.norlezo.worldjscore.stub")
				.doNotAcquirePackage("io.netty")
				.doNotAcquirePackage("com.corundumstudio")
				.doNotAcquirePackage("com.fasterxml")
				.build();
	}
}
