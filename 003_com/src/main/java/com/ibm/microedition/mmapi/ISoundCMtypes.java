/*
 * Integer constants in five groups: case types 0 to 8, status bit flags on bits 0 to 26, state
 * flags, event numbers 0 to 25 and commands 0 to 7. Each group ends with aliases that reuse values
 * already defined, so two names can share one value. The file holds values only, with no behavior.
 */
package com.ibm.microedition.mmapi;

public interface ISoundCMtypes {
	
	/* Sound stream management case type */
	public final static int SNDCM_SND_CASE_NONE					=0;
	/**
	 * Case values are sequential rather than bits: 3 equals 1|2, so cases cannot be OR-ed together
	 * and must be compared with ==.
	 */
	public final static int SNDCM_SND_CASE_1PLAY_2STOP                        =1;
	public final static int SNDCM_SND_CASE_1PLAY_2ALTER_PLAY          =2;
	public final static int SNDCM_SND_CASE_1PLAY_2WAIT                        =3;
	public final static int SNDCM_SND_CASE_1ALTER_PLAY_2PLAY          =4;
	public final static int SNDCM_SND_CASE_1STOP_2PLAY                        =5;
	public final static int SNDCM_SND_CASE_1PAUSE_2PLAY               =6;
	public final static int SNDCM_SND_CASE_1VIRTUAL_2PLAY             =7;
	public final static int SNDCM_SND_CASE_1PLAY_2PLAY_MIX            =8;

	
	/* Sound stream management status type */
	public final static int SNDCM_SND_STATUS_NONE						=0;
	/**
	 * Each status is one bit, so several combine with | and are tested with &. For example,
	 * CAMERA|VOICE_CALL is 1|4 = 5, and (5 & VOICE_CALL) != 0.
	 */
	public final static int SNDCM_SND_STATUS_CAMERA                             =(1<< 0);
	public final static int SNDCM_SND_STATUS_CAM_SHUTTER	      	 		=(1<< 1);
	public final static int SNDCM_SND_STATUS_VOICE_CALL			  		=(1<< 2);
	public final static int SNDCM_SND_STATUS_VIDEO_CALL                       	=(1<< 3);
	public final static int SNDCM_SND_STATUS_ORG_ALARM	                   	=(1<< 4);
	public final static int SNDCM_SND_STATUS_JAVA				      			=(1<< 5);
	public final static int SNDCM_SND_STATUS_BROWSER	           				=(1<< 6);
	public final static int SNDCM_SND_STATUS_MSG_VIEWER		   			=(1<< 7);
	public final static int SNDCM_SND_STATUS_VOICE_RECORDER	      		=(1<< 8);
	public final static int SNDCM_SND_STATUS_VIDEO_RECORDER		  		=(1<< 9);
	public final static int SNDCM_SND_STATUS_VOICE_MEMO		      		=(1<<10);
	public final static int SNDCM_SND_STATUS_VIDEO_PLAY			  		=(1<<11);
	public final static int SNDCM_SND_STATUS_MUSIC_PLAY			      	=(1<<12);
	public final static int SNDCM_SND_STATUS_STREAMING		      	   	=(1<<13);
	public final static int SNDCM_SND_STATUS_VIDEO_EDITOR	      		=(1<<14);
	public final static int SNDCM_SND_STATUS_FLASH_PLAY			  		=(1<<15);
	public final static int SNDCM_SND_STATUS_FILE_MANAGER		  		=(1<<16);
	public final static int SNDCM_SND_STATUS_LOCATION		      		=(1<<17);
	public final static int SNDCM_SND_STATUS_GAME				      		=(1<<18);
	public final static int SNDCM_SND_STATUS_RADIO			      	   	=(1<<19);
	/**
	 * Bit 26 (67108864) is the highest one assigned, leaving bits 27 to 31 free.
	 */
	public final static int SNDCM_SND_STATUS_LOW_BATTERY           		=(1<<20);
	public final static int SNDCM_SND_STATUS_MSG_ALARM		  				=(1<<21);
	public final static int SNDCM_SND_STATUS_POPUP_EFFECT       			=(1<<22);
	public final static int SNDCM_SND_STATUS_EDIT_WARNING 				=(1<<23);
	public final static int SNDCM_SND_STATUS_FOLDER_SLIDE_OPEN       	=(1<<24);
	public final static int SNDCM_SND_STATUS_FOLDER_SLIDE_CLOSE    	=(1<<25);
	public final static int SNDCM_SND_STATUS_KEY_TOUCH_SOUND     		=(1<<26);
	
	/**
	 * These aliases share bits with earlier statuses: MEDIA_PLAY and 3PARTY_MID equal MUSIC_PLAY
	 * (bit 12), SIMPLE_PLAY equals FILE_MANAGER (bit 16), 3PARTY_URGENT equals VOICE_CALL,
	 * 3PARTY_HIGH equals ORG_ALARM, and 3PARTY_LOW equals KEY_TOUCH_SOUND. A mask cannot tell them
	 * apart.
	 */
	public final static int SNDCM_SND_STATUS_MEDIA_PLAY			      =(1<<12);	
	public final static int SNDCM_SND_STATUS_SIMPLE_PLAY		      	=(1<<16);
	public final static int SNDCM_SND_STATUS_3PARTY_URGENT	     		=(1<< 2);
	public final static int SNDCM_SND_STATUS_3PARTY_HIGH         		=(1<< 4);
	public final static int SNDCM_SND_STATUS_3PARTY_MID				=(1<<12);
	public final static int SNDCM_SND_STATUS_3PARTY_LOW				=(1<<26);
	               	    
	/* Sound stream management state type */
	public final static int SNDCM_SND_STATE_NONE							=0;
	/**
	 * Bits 0 and 2 are used, and bit 1 is left unassigned.
	 */
	public final static int SNDCM_SND_STATE_PLAYING							=(1<< 0);
	public final static int SNDCM_SND_STATE_PAUSE							=(1<< 2);
	             	    
	/* Sound stream management event priority */
	public final static int SNDCM_SND_EVENT_PRIORITY_HIGH 				=0;
	/**
	 * Each event number equals the bit position of the status with the same suffix, so 1 << event
	 * gives that status. For example, EVENT_RADIO is 19 and STATUS_RADIO is 1<<19.
	 */
	public final static int SNDCM_SND_EVENT_CAMERA    					=SNDCM_SND_EVENT_PRIORITY_HIGH    +0;
	public final static int SNDCM_SND_EVENT_CAM_SHUTTER                			=SNDCM_SND_EVENT_PRIORITY_HIGH    +1;
	public final static int SNDCM_SND_EVENT_VOICE_CALL        				=SNDCM_SND_EVENT_PRIORITY_HIGH    +2;
	public final static int SNDCM_SND_EVENT_VIDEO_CALL 					=SNDCM_SND_EVENT_PRIORITY_HIGH    +3;
	public final static int SNDCM_SND_EVENT_ORG_ALARM  					=SNDCM_SND_EVENT_PRIORITY_HIGH    +4;
	public final static int SNDCM_SND_EVENT_JAVA               				=SNDCM_SND_EVENT_PRIORITY_HIGH    +5;
	public final static int SNDCM_SND_EVENT_BROWSER        				=SNDCM_SND_EVENT_PRIORITY_HIGH    +6;
	public final static int SNDCM_SND_EVENT_MSG_VIEWER           				=SNDCM_SND_EVENT_PRIORITY_HIGH    +7;
	public final static int SNDCM_SND_EVENT_VOICE_RECORDER    				=SNDCM_SND_EVENT_PRIORITY_HIGH    +8;
	public final static int SNDCM_SND_EVENT_VIDEO_RECORDER   				=SNDCM_SND_EVENT_PRIORITY_HIGH    +9;
	public final static int SNDCM_SND_EVENT_VOICE_MEMO           				=SNDCM_SND_EVENT_PRIORITY_HIGH    +10;
	public final static int SNDCM_SND_EVENT_VIDEO_PLAY         			=SNDCM_SND_EVENT_PRIORITY_HIGH    +11;
	public final static int SNDCM_SND_EVENT_MUSIC_PLAY    				=SNDCM_SND_EVENT_PRIORITY_HIGH    +12;
	public final static int SNDCM_SND_EVENT_STREAMING   					=SNDCM_SND_EVENT_PRIORITY_HIGH    +13;
	public final static int SNDCM_SND_EVENT_VIDEO_EDITOR          				=SNDCM_SND_EVENT_PRIORITY_HIGH    +14;  
	public final static int SNDCM_SND_EVENT_FLASH_PLAY       				=SNDCM_SND_EVENT_PRIORITY_HIGH    +15;
	public final static int SNDCM_SND_EVENT_FILE_MANAGER       			=SNDCM_SND_EVENT_PRIORITY_HIGH    +16;
	public final static int SNDCM_SND_EVENT_LOCATION       				=SNDCM_SND_EVENT_PRIORITY_HIGH    +17;    
	public final static int SNDCM_SND_EVENT_GAME                     			=SNDCM_SND_EVENT_PRIORITY_HIGH    +18;
	public final static int SNDCM_SND_EVENT_RADIO            				=SNDCM_SND_EVENT_PRIORITY_HIGH    +19;
	public final static int SNDCM_SND_EVENT_LOW_BATTERY     				=SNDCM_SND_EVENT_PRIORITY_HIGH    +20;
	public final static int SNDCM_SND_EVENT_MSG_ALARM     				=SNDCM_SND_EVENT_PRIORITY_HIGH    +21;
	public final static int SNDCM_SND_EVENT_POPUP_EFFECT        			=SNDCM_SND_EVENT_PRIORITY_HIGH    +22;
	public final static int SNDCM_SND_EVENT_EDIT_WARNING               		=SNDCM_SND_EVENT_PRIORITY_HIGH    +23;
	public final static int SNDCM_SND_EVENT_FOLDER_SLIDE_OPEN    			=SNDCM_SND_EVENT_PRIORITY_HIGH    +24;
	/**
	 * KEY_TOUCH_SOUND (bit 26) has no event number, so the list stops at 25.
	 */
	public final static int SNDCM_SND_EVENT_FOLDER_SLIDE_CLOSE    			=SNDCM_SND_EVENT_PRIORITY_HIGH    +25;

	/**
	 * These aliases mirror the status aliases' bit positions: 12, 16, 2, 4 and 12. There is no
	 * event counterpart for 3PARTY_LOW.
	 */
	public final static int SNDCM_SND_EVENT_MEDIA_PLAY                		=SNDCM_SND_EVENT_PRIORITY_HIGH    +12;
	public final static int SNDCM_SND_EVENT_SIMPLE_PLAY                		=SNDCM_SND_EVENT_PRIORITY_HIGH    +16;
	public final static int SNDCM_SND_EVENT_3PARTY_URGENT                	=SNDCM_SND_EVENT_PRIORITY_HIGH    +2;
	public final static int SNDCM_SND_EVENT_3PARTY_HIGH                		=SNDCM_SND_EVENT_PRIORITY_HIGH    +4;
	public final static int SNDCM_SND_EVENT_3PARTY_MID                		=SNDCM_SND_EVENT_PRIORITY_HIGH    +12;
	
	/* Sound stream management command type */
	public final static int SNDCM_SOUND_COMMAND_NONE                           =0;
	/**
	 * Commands count up from NONE as plain values 1 to 7, not bits.
	 */
	public final static int SNDCM_SOUND_COMMAND_WAIT                           =SNDCM_SOUND_COMMAND_NONE           +1;
	public final static int SNDCM_SOUND_COMMAND_PALY                           =SNDCM_SOUND_COMMAND_NONE           +2;
	public final static int SNDCM_SOUND_COMMAND_STOP                           =SNDCM_SOUND_COMMAND_NONE           +3;
	public final static int SNDCM_SOUND_COMMAND_PAUSE                          =SNDCM_SOUND_COMMAND_NONE           +4;
	public final static int SNDCM_SOUND_COMMAND_RESUME                         =SNDCM_SOUND_COMMAND_NONE           +5;
	public final static int SNDCM_SOUND_COMMAND_ALTER_PLAY                    =SNDCM_SOUND_COMMAND_NONE            +6;
	public final static int SNDCM_SOUND_COMMAND_ALTER_STOP                     =SNDCM_SOUND_COMMAND_NONE           +7;
}
