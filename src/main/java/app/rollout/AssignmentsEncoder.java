/*
 * Encodes a RolloutsState as a single assignments field, taken from its AssignmentsData
 * implementation.
 */
package app.rollout;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        RolloutsState state = (RolloutsState)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        // The assignments value is passed whole to context.add. A state that is not
        // AssignmentsData throws ClassCastException first.
        context.add(AssignmentsEncoder.ASSIGNMENTS, ((AssignmentsData)state).assignments);
    }
}
