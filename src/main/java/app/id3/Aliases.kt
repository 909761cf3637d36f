/*
 * Brief names for an MP3 file, its ID3v2 tag and encoded text.
 */
package app.id3

// The tag editor's ID3 names are the mp3agic library's classes.
typealias AudioFile = com.mpatric.mp3agic.Mp3File
typealias Id3v2Tag = com.mpatric.mp3agic.AbstractID3v2Tag
typealias EncodedText = com.mpatric.mp3agic.EncodedText
