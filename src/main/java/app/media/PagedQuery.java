/*
 * Runs one content-resolver query for a page of rows. On API 26 and above, the limit, offset and
 * sort column go into a query-argument Bundle; on older releases they are packed into the
 * sort-order string. The fields are fixed at construction. create copies them into a fresh
 * instance bound to a new continuation, and invoke builds that copy and runs it at once. The body
 * never suspends, so the Cursor, which may be null, comes back directly as the result.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.Unit;


import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function2;

/**
 * Queries a content resolver for one page of rows sorted by a column,
 * through query arguments on API 26 and up and through the sort order
 * clause below that.
 */
public final class PagedQuery extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final ContentResolver resolver;
  public final Uri uri;
  public final String[] projection;
  public final String sortColumn;
  public final boolean ascending;
  public final int limit;
  public final int offset;
  public final String selection;
  public final String[] selectionArgs;

  public PagedQuery(
    ContentResolver contentResolver,
    Uri uri,
    String[] projection,
    String sortColumn,
    boolean ascending,
    int limit,
    int offset,
    String selection,
    String[] selectionArgs,
    Continuation downstream) {
    // Arity 2 matches the (scope, continuation) pair that invoke receives.
    super(2, downstream);
    this.resolver = contentResolver;
    this.uri = uri;
    this.projection = projection;
    this.sortColumn = sortColumn;
    this.ascending = ascending;
    this.limit = limit;
    this.offset = offset;
    this.selection = selection;
    this.selectionArgs = selectionArgs;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PagedQuery(this.resolver,
      this.uri,
      this.projection,
      this.sortColumn,
      this.ascending,
      this.limit,
      this.offset,
      this.selection,
      this.selectionArgs,
      continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((PagedQuery) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the resume value carries a failure, before any query is issued.
    ResultKt.throwOnFailure(obj);
    int apiLevel = Build.VERSION.SDK_INT;
    boolean desc = !this.ascending;
    Cursor cursor;

    if (apiLevel >= 26) {
      Bundle args = new Bundle();
      args.putInt("android:query-arg-limit", this.limit);
      args.putInt("android:query-arg-offset", this.offset);
      args.putStringArray("android:query-arg-sort-columns",
        new String[]{this.sortColumn});
      // Direction 1 means descending and 0 means ascending, so ascending=false yields 1.
      args.putInt("android:query-arg-sort-direction",
        desc ? 1 : 0);
      String[] a2 = this.selectionArgs;
      // Selection arguments are added only when present, while the selection string is put even
      // when it is null.
      if (a2 != null) {
        args.putStringArray("android:query-arg-sql-selection-args", a2);
      }
      args.putString("android:query-arg-sql-selection", this.selection);

      cursor = this.resolver.query(
        this.uri, this.projection,
        args, null
      );
    } else {
      // Older platforms take the page bounds as part of the sort order.
      final String dir = desc ? "DESC" : "ASC";
      // For example, sortColumn "title", ascending true, limit 50 and offset 100 build "title ASC
      // LIMIT 50 OFFSET 100".
      final String a1 = new StringBuilder(this.sortColumn).append(' ')
        .append(dir).append(' ')
        .append("LIMIT").append(' ')
        .append(this.limit).append(' ')
        .append("OFFSET").append(' ')
        .append(this.offset)
        .toString();
      final Uri a4 = this.uri;
      final String[] a3 = this.projection;
      // Here the selection and its arguments go through as ordinary parameters, and only the page
      // bounds travel inside the sort order.
      cursor = resolver.query(a4, a3, selection, selectionArgs, a1);
    }
    return cursor;
  }
}
