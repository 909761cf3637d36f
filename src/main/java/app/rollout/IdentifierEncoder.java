/*
 * Encodes an IdentifierInfo as a single identifier field read from its IdentifierData
 * implementation.
 */
package app.rollout;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        IdentifierInfo identifierInfo = (IdentifierInfo)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        // A value that is not IdentifierData throws ClassCastException here, before the context is
        // touched.
        context.add(IdentifierEncoder.IDENTIFIER, ((IdentifierData)identifierInfo).identifier);
    }
}
