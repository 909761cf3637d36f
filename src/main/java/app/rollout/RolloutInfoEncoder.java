/*
 * Writes a RolloutVariant as two named fields, rolloutId and variantId, read from its
 * RolloutVariantData implementation.
 */
package app.rollout;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutInfoEncoder implements ObjectEncoder {
    public static final RolloutInfoEncoder INSTANCE = new RolloutInfoEncoder();
    public static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        RolloutVariant rolloutVariant = (RolloutVariant)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        // The cast fails with ClassCastException for other RolloutVariant types. Otherwise the two
        // fields are written in descriptor order.
        RolloutVariantData variantData = (RolloutVariantData)rolloutVariant;
        context.add(RolloutInfoEncoder.ROLLOUT_ID, variantData.rolloutId);
        context.add(RolloutInfoEncoder.VARIANT_ID, variantData.variantId);
    }
}
