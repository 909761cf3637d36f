/*
 * Writes an AndroidSession into an encoder context as four named fields: platform as an int,
 * version and buildVersion as objects, and jailbroken as a boolean.
 */
package app.rollout;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class AndroidSessionEncoder implements ObjectEncoder {
    public static final AndroidSessionEncoder INSTANCE = new AndroidSessionEncoder();
    public static final FieldDescriptor PLATFORM = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts expect the AndroidSessionData implementation. Any other AndroidSession throws
        // ClassCastException before anything is written.
        AndroidSession androidSession = (AndroidSession)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        AndroidSessionData androidSessionData = (AndroidSessionData)androidSession;
        // Fields are written in descriptor order, and any IOException from the context propagates
        // to the caller.
        context.addInt(AndroidSessionEncoder.PLATFORM, androidSessionData.platform);
        context.add(AndroidSessionEncoder.VERSION, androidSessionData.version);
        context.add(AndroidSessionEncoder.BUILD_VERSION, androidSessionData.buildVersion);
        context.addBoolean(AndroidSessionEncoder.JAILBROKEN, androidSessionData.jailbroken);
    }
}
