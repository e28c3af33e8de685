// Stand-in for the host: kinds of chat message.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM,
	PUBLICCHAT
}
