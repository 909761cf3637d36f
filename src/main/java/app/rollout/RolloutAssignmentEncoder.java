/*
 * Writes a RolloutAssignment as four named fields: the rolloutVariant object, parameterKey,
 * parameterValue, and templateVersion as a long.
 */
package app.rollout;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        RolloutAssignment assignment = (RolloutAssignment)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        // Fields are read from the RolloutItem implementation; any other RolloutAssignment type
        // throws ClassCastException.
        RolloutItem rolloutItem = (RolloutItem)assignment;
        // rolloutVariant is passed as an object value rather than flattened into this record.
        context.add(RolloutAssignmentEncoder.ROLLOUT_VARIANT, rolloutItem.rolloutVariant);
        context.add(RolloutAssignmentEncoder.PARAMETER_KEY, rolloutItem.parameterKey);
        context.add(RolloutAssignmentEncoder.PARAMETER_VALUE, rolloutItem.parameterValue);
        // Only templateVersion uses addLong, which keeps it a primitive long.
        context.addLong(RolloutAssignmentEncoder.TEMPLATE_VERSION, rolloutItem.templateVersion);
    }
}
