/*
 * Builds an image-pipeline configuration and starts Fresco with it when the app's process starts,
 * ahead of any activity or view.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Named in the manifest. Initializes Fresco before any SimpleDraweeView is made. Images are fetched
 * and decoded in Java memory, so no native library is needed.
 */
public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.build();
		// The null keeps Fresco's default Drawee settings, and running this in the Application
		// means it happens once per process.
		Fresco.initialize(this, config, null, false);
	}
}
