/*
 * Flow that wraps an upstream flow so each value passes through an IndexedItemCollector, with $id,
 * fixed at construction, choosing the collector's mode. Every collect builds a new collector
 * around the downstream one, lets the upstream drive it, and turns a completed collection into
 * Unit.
 */
package app.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlowCollector implements Flow {
   /**
    * Selector for the mode; read on every collect and never changed after construction.
    */
   public final int $id;
   /**
    * Source flow; its collect does the real work and may suspend.
    */
   public final Flow upstream;

   /**
    * No range check is made here; an unexpected id simply reaches the default branch.
    */
   public IndexedFlowCollector(Flow upstream, int id) {
      this.$id = id;
      this.upstream = upstream;
   }

   /**
    * Each call wraps the given collector anew, so two collections of the same flow never share an
    * IndexedItemCollector.
    */
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Ids 0..16 select modes 1..17, id 17 selects mode 19, any other id mode 20.
      switch (this.$id) {
         // Worked example: id 0 gives mode 1, and id 5 reaches case 5 below and gives mode 6.
         case 0:
            IndexedItemCollector indexedItemCollector = new IndexedItemCollector(collector, 1);
            Object result = this.upstream.collect(indexedItemCollector, continuation);
            // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends too; any
            // other value means upstream finished and is reported as Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 1:
            indexedItemCollector = new IndexedItemCollector(collector, 2);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 2:
            indexedItemCollector = new IndexedItemCollector(collector, 3);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 3:
            indexedItemCollector = new IndexedItemCollector(collector, 4);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 4:
            indexedItemCollector = new IndexedItemCollector(collector, 5);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         // For ids 0 through 16 the mode is always the id plus one.
         case 5:
            indexedItemCollector = new IndexedItemCollector(collector, 6);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 6:
            indexedItemCollector = new IndexedItemCollector(collector, 7);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 7:
            indexedItemCollector = new IndexedItemCollector(collector, 8);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 8:
            indexedItemCollector = new IndexedItemCollector(collector, 9);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 9:
            indexedItemCollector = new IndexedItemCollector(collector, 10);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 10:
            indexedItemCollector = new IndexedItemCollector(collector, 11);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 11:
            indexedItemCollector = new IndexedItemCollector(collector, 12);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 12:
            indexedItemCollector = new IndexedItemCollector(collector, 13);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 13:
            indexedItemCollector = new IndexedItemCollector(collector, 14);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 14:
            indexedItemCollector = new IndexedItemCollector(collector, 15);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         case 15:
            indexedItemCollector = new IndexedItemCollector(collector, 16);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         // Id 16 is the last one-step mapping, giving mode 17.
         case 16:
            indexedItemCollector = new IndexedItemCollector(collector, 17);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         // No id produces mode 18; id 17 goes straight to 19.
         case 17:
            indexedItemCollector = new IndexedItemCollector(collector, 19);
            result = this.upstream.collect(indexedItemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         // Negative ids and ids of 18 or more, for example -1 or 30, all land here with mode 20.
         default:
            indexedItemCollector = new IndexedItemCollector(collector, 20);
            result = this.upstream.collect(indexedItemCollector, continuation);
            // Same contract as every other branch: suspension propagates, completion becomes Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
   }
}
