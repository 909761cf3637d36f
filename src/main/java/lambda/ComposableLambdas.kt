/*
 * Both helpers call composableLambda with tracking on and differ only in argument order; a new
 * block stored under the same key recomposes the callers of that lambda.
 */
package lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Wraps a lowered composable body as a restartable composable lambda under [key] (Compose's own). */
object ComposableLambdas {
    fun rememberLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
    fun lambdaInstance(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
