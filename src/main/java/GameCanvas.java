/*
 * Runs one level of a three-part timing game on a full-screen Nokia canvas, along with the
 * level-background, result and level-completed screens around it. Most of the logic lives in
 * paint: each repaint advances the hand animation, the sliding arrow, the countdown and any
 * pending image loads, chosen by the shared screen and phase fields, so the repaint rate sets the
 * game speed. keyPressed reads the same fields to score a press when the arrow matches the target,
 * or to switch screens and hand control back to the menu canvas. Moving to the next level goes
 * through resetLevel, then screen 221 (load background), screen 1 (show it), a key press to 120
 * (load game images) and finally screen 0. showNotify reloads images each time the canvas is
 * shown, and unloadImages frees them and pauses.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Canvas - uses FullCanvas class
final class GameCanvas extends FullCanvas 
{

//Ref to midlet
MagicFingers game;

/**
 * Phases 1 and 3 are transitions that last only while the background scrolls; the countdown
 * switches into them when timeLeft reaches 120 and 60, and into 5 at 0.
 */
byte level,phase;/*
					phase 0 first part playing
					phase 1 scrolling to and loading the second part
					phase 2 second part playing
					phase 3 scrolling to and loading the third part
					phase 4 third part playing
					phase 5 result
*/
int width;
int height;
//Level score
int score;
//counter used to pace the animation
int tick;
//counter used to advance the clock of the midlet
int frame;
//screen=0 running game
//screen=1 Level background image
//screen=2 Level completed screen
//screen=22 Loading the level completed screen
//screen=120 Loading basic images
//screen=221 Loading Level background image.
int screen;
/**
 * Set to 180 by resetLevel and lowered by one every tenth repaint of a playing phase, once the
 * title has gone, so each part lasts 60 steps.
 */
int timeLeft;
/**
 * While true, paint draws only the PAUSED banner and stops the music, and no game state advances.
 */
boolean paused;

/**
 * Only used to pick targetY, a multiple of speed in the range 0 to 72.
 */
Random random = new Random();

//sequence of images for various clips.
Image levelBackground;
/**
 * Drawn stacked: the second layer sits right under the first, and both move up together by
 * scrollY.
 */
Image backLayer1,backLayer2;
/**
 * Holds 5 frames in the first and third parts and 10 in the second; paint indexes these by
 * frameIndex, so the array must match the current phase.
 */
Image leftFrames[],rightFrames[];//hand
Image panel;
Image arrow1,arrow2;
Image pointer;
/**
 * titleBackground is loaded only by the screen 120 step of paint and is not cleared by
 * unloadImages, unlike most other images.
 */
Image menuBackground,titleBackground;
/**
 * Holds the title of the current part, replaced at each part change (tt1, tt2, tt3).
 */
Image caption;
/**
 * Drawn on the result screen, sliding down from 300 pixels above the top.
 */
Image background;

/**
 * 0 in the first part, 60 after the first scroll and 300 after the second.
 */
int scrollY;//vertical position of the background images
//sliding arrow position, ranges from 0 to 72
int slideOffset;
//No.of correct plays
int hits;
//No.of plays for level completion
int targetHits = 45;
//arrow moving up or down
int direction;
//0 pointer shown, 1 hit shown, 2 miss shown
int pressState;
//frame index in a sequence of images
int frameIndex;
//moveState==0-v 1-^ 2-v 3-^
//           5 switches from the left hand to the right hand
int moveState;
//delay to keep the title shown before the arms move
int delay;
/**
 * Offset of the result background; it grows by 10 per repaint from 0 to 300, so the image drawn at
 * -300+panelY comes to rest at the top after 30 repaints.
 */
int panelY;
/**
 * Step of the sliding arrow per repaint, set per level and part (4/6/8, then 6/8/9, then 8/9/12).
 * Every value divides 72, so slideOffset lands exactly on 0 and 72 and on every multiple of speed
 * that a target can take.
 */
int speed;
//position of the pointer the arrow has to match
int targetY;
//consecutive correct plays
int streak;
/**
 * Counts repaints while hit or miss feedback is shown; it runs 0 to 5 and then resets, so feedback
 * lasts six repaints, and presses are ignored until pressState is back to 0.
 */
int pressTimer;
/**
 * Counts up to 50 once the result text is shown; completing the last level or failing a level only
 * takes a key press once it equals 50.
 */
int endTimer;

	//Constructor
	public GameCanvas(MagicFingers game)
	{
		// Keeps the midlet for its screen size, sound state, music player, clock, display and menu
		// canvas.
		this.game = game;

		// Screen size is cached once here; the result texts still read it from game.
		this.width = game.screenWidth;
		this.height = game.screenHeight;
	}//constructor
	
	//This function is used to load images
	public final void loadImages()
	{		
			// Frees the menu canvas images first, so both screens' images are not held in memory
			// at the same time.
			game.menuCanvas.releaseImages();
		// Any exception aborts the rest of the loading; the fields not yet reached stay at their
		// previous value, which may be null after unloadImages.
		try
		{
			//menu background
			background=Image.createImage("/menubg.png");
			// Loads only what the current screen draws; screens 22, 120 and 221 load nothing here,
			// because paint does their loading itself.
			switch (screen)
				{
					case 0 : 
					//running game
					{				
							backLayer1 = Image.createImage("/g1.png");
							backLayer2 = Image.createImage("/g2.png");
							panel = Image.createImage("/panel.png");
							this.arrow1 = Image.createImage("/arr1.png");
							arrow2 = Image.createImage("/arr2.png");
							pointer = Image.createImage("/pp.png");
					//The hand images are different for each part, as shown below:
					switch(phase)
					{
						// Only the playing phases load hand frames; in phases 1, 3 and 5 paint
						// draws no hands, so leaving the arrays unset there does no harm.
						case 0:
							leftFrames = new Image[5];
							rightFrames = new Image[5];
							for(int i = 0; i < leftFrames.length; i++)
							{
								leftFrames[i] = Image.createImage("/l0"+i+".png");
								rightFrames[i] = Image.createImage("/r0"+i+".png");
								}
							break;
						case 2:
							leftFrames = new Image[10];
							rightFrames = new Image[10];
							for(int i = 0; i < leftFrames.length; i++)
							{
								leftFrames[i] = Image.createImage("/l1"+i+".png");
								rightFrames[i] = Image.createImage("/r1"+i+".png");
								}	
							break;
						case 4:
							leftFrames = new Image[5];
							rightFrames = new Image[5];
							for(int i = 0; i < leftFrames.length; i++)
							{
								leftFrames[i] = Image.createImage("/l2"+i+".png");
								rightFrames[i] = Image.createImage("/r2"+i+".png");
								}
							break;				
							}
							}	
					break;
					case 1 :
						switch(level)
						{
							case 1:levelBackground = Image.createImage("/lvbg1.png");
							break;
							case 2:levelBackground = Image.createImage("/lvbg2.png");
							break;
							case 3:levelBackground = Image.createImage("/lvbg3.png");
							break;
							}
					break;
					case 2 : //Level completed screen
						menuBackground = Image.createImage("/menubg.png");
					break;
				}
			}
		catch(Exception ex)
		{
			System.out.println("Error in image loading"+ex);
		}
		// Showing the canvas always unpauses the game, including after unloadImages.
		paused = false;									
	}//function

	//This function is used to unload images
	public final void unloadImages()
	{		
		// Drops the references and requests a collection so the images can be freed; caption and
		// titleBackground are kept.
		try
		{
			this.background = null;
				levelBackground = null;
				backLayer1 = null;
				backLayer2 = null;								
				leftFrames=null;
				rightFrames=null;
				panel = null;
				arrow1 = null;
				arrow2 = null;
				pointer = null;
				menuBackground = null;
				System.gc();
		}
		catch(Exception ex)
		{
			System.out.println("Error in image loading"+ex);
		}
		// Paused stays true until loadImages runs again or the player toggles pause.
		paused = true;
	}//function

	//This function is automatically called when canvas is about to be displayed
	public final void showNotify()
	{
		//Load the images
		loadImages();
	}

	//This function is the one that does the painting
	public final void paint(Graphics g)
	{
		// All game progress happens only while not paused, one step per repaint.
		if(!paused)
		{
				//Game Music On
				if(game.soundState==0)
				{
					// Exceptions from the player are swallowed, so missing music never stops
					// drawing.
					try{
						game.musicPlayer.start();
					}
					catch(Exception e){
						
						}
					}
				
				// frame runs 0 to 1000 and wraps; every tenth repaint advances the midlet's clock.
				frame= (frame<1000)?frame+1:0;
				if(frame%10==0)
				{
					game.clock.ticks++;
					
					}
					
			// Clears the whole 250 by 320 area in brown before any screen draws on it.
			g.setColor(163, 102, 42);
			g.fillRect(0, 0, 250, 320);
			
			// tick paces the hand animation (every second repaint) and the countdown (every
			// tenth).
			tick= (tick<1000000)?tick+1:0;
			switch (screen)
				{
					case 0:
					
						//Scrolls 2 images by same value
						g.drawImage(backLayer1, 0, 0-scrollY, g.TOP | g.LEFT);						
						// Placing the second layer at the first layer's height keeps them joined
						// as scrollY grows.
						g.drawImage(backLayer2, 0, backLayer1.getHeight()-scrollY, g.TOP | g.LEFT);						
					switch(phase)
				{
					// For 15 repaints (delay 0 to 14) only the title shows; the hands, the arrow
					// and the countdown all wait for delay to reach 15.
					case 0:
					//Show the title before the hands start to move
							if(delay<15)
							{
							delay++;
							g.drawImage(titleBackground, 15, 55, g.TOP | g.LEFT);
							g.drawImage(caption, 60, 85, g.TOP | g.LEFT);
							}//delay
							else
							{
								// frameIndex 0 to 7 picks an image and position for each hand;
								// some steps reuse a frame with a shifted position to smooth the
								// motion.
								switch(frameIndex)
								{
							case 0:g.drawImage(leftFrames[0], 17, 199, g.TOP | g.LEFT);
									g.drawImage(rightFrames[0], 97, 199, g.TOP | g.LEFT);
									break;
							case 1:g.drawImage(leftFrames[1], 10, 203, g.TOP | g.LEFT);
									g.drawImage(rightFrames[1], 95, 203, g.TOP | g.LEFT);
									break;
							case 2:g.drawImage(leftFrames[2], 5, 207, g.TOP | g.LEFT);
									g.drawImage(rightFrames[2], 93, 207, g.TOP | g.LEFT);
									break;
							case 3:g.drawImage(leftFrames[3], 5, 211, g.TOP | g.LEFT);
									g.drawImage(rightFrames[3], 90, 211, g.TOP | g.LEFT);
									break;
							case 4:g.drawImage(leftFrames[3], 4, 213, g.TOP | g.LEFT);
									g.drawImage(rightFrames[3], 91, 213, g.TOP | g.LEFT);
									break;
							case 5:g.drawImage(leftFrames[4], -1, 214, g.TOP | g.LEFT);
									g.drawImage(rightFrames[4], 97, 214, g.TOP | g.LEFT);
									break;
							case 6:g.drawImage(leftFrames[4], -7, 215, g.TOP | g.LEFT);
									g.drawImage(rightFrames[4], 103, 215, g.TOP | g.LEFT);
									break;
							case 7:g.drawImage(leftFrames[4], -15, 215, g.TOP | g.LEFT);
									g.drawImage(rightFrames[4], 111, 215, g.TOP | g.LEFT);
									break;							
								}//switch
								
						// On even ticks frameIndex climbs to 7 and then falls back to 0. The
						// repaint that flips moveState does not change frameIndex, so each end of
						// the swing is held for one extra step.
						if(tick%2==0)
						{	
						//hands move back and forth
						switch(moveState)
						{ 
							case 0:
								if(frameIndex<7)
									{
									frameIndex=frameIndex+1;
									}
								else
									{
									
									moveState=1;
									}
								break;
							case 1:
									if(frameIndex>0)
									{
										frameIndex=frameIndex-1;
									}
									else
									{
										moveState=0;
									}
								break;		
							}
							//moveState								
						}
						//tick
						
						//sliding arrow
						switch(direction)
						{
							case 0:
									if(slideOffset<72)
									{
										slideOffset=slideOffset+speed;
									}
									else
									{
										direction=1;
									}	
										
							break;
							case 1:
									if(slideOffset>0)
									{
										slideOffset=slideOffset-speed;
									}
									else
									{
										direction=0;
									}			
							
							break;
							
						}
					
							}//delay>15
							
					break;
					// Scrolls 4 pixels per repaint from 0 to 60 (15 repaints); the countdown does
					// not run in this phase.
					case 1:
					
							if(scrollY<60)
							{
								scrollY=scrollY+4;
								
								}
							else//60
								{
									//unloading previous resources
									//and loading next
									{
										// Drops the first-part frames and caption before loading
										// the second part's larger set, to keep memory low.
										leftFrames=null;
										rightFrames=null;
										caption=null;									
										System.gc();										
										try
										{											
											caption = Image.createImage("/tt2.png");
											leftFrames = new Image[10];
											rightFrames = new Image[10];									
									for(int i = 0; i < leftFrames.length; i++)
									{
										leftFrames[i] = Image.createImage("/l1"+i+".png");
										rightFrames[i] = Image.createImage("/r1"+i+".png");
										}
								}
								catch(Exception ex)
								{
									System.out.println("Error in image loading"+ex);
								}
								
								
									}
									// The reset here mirrors the one in the screen 120 setup, so
									// the second part starts with its own title, a new speed and a
									// fresh target.
									scrollY=60;
									//Reset Values
									frameIndex=0;moveState=0;delay=0;
									switch(level)
									{
										case 1:speed =6;
										break;
										case 2:speed =8;
										break;
										case 3:speed =9;
											break;
									}
									
									slideOffset=0;direction=0;
									pressTimer=0;pressState=0;
									//Choosing the target position as a multiple of the speed
									targetY=Math.abs(random.nextInt()%((72/speed)+1))*speed;									
									phase=2;//Play
								}//60
					break;
					//1
					case 2:
							// Same 15-repaint title as the first part, drawn higher up.
							if(delay<15)
							{
													
							//Training captions					
							delay=delay+1;
							
							g.drawImage(titleBackground, 15, 5, g.TOP | g.LEFT);
							g.drawImage(caption, 45, 35, g.TOP | g.LEFT);
							
							}//delay<15
							
							else
							{
							
								// frameIndex 0 to 13; steps 0 to 3 slide the first frame up by 10
								// pixels each before the rest of the motion plays.
								switch(frameIndex)
								{
									case 0:g.drawImage(leftFrames[0], 46,220, g.TOP | g.LEFT);
										g.drawImage(rightFrames[0], 92, 220, g.TOP | g.LEFT);
										break;
									case 1:g.drawImage(leftFrames[0], 46,210, g.TOP | g.LEFT);
											g.drawImage(rightFrames[0], 92, 210, g.TOP | g.LEFT);
											break;
									case 2:g.drawImage(leftFrames[0], 46,200, g.TOP | g.LEFT);
											g.drawImage(rightFrames[0], 92, 200, g.TOP | g.LEFT);
											break;
									case 3:g.drawImage(leftFrames[0], 46,190, g.TOP | g.LEFT);
											g.drawImage(rightFrames[0], 92, 190, g.TOP | g.LEFT);
										break;
									case 4:g.drawImage(leftFrames[1], 36,190, g.TOP | g.LEFT);
											g.drawImage(rightFrames[1], 98, 190, g.TOP | g.LEFT);
										break;
									case 5:g.drawImage(leftFrames[2], 31,190, g.TOP | g.LEFT);
											g.drawImage(rightFrames[2], 102, 190, g.TOP | g.LEFT);
											break;
									case 6:g.drawImage(leftFrames[3], 21,190, g.TOP | g.LEFT);
											g.drawImage(rightFrames[3], 102, 190, g.TOP | g.LEFT);
											break;
									case 7:g.drawImage(leftFrames[4], 31,192, g.TOP | g.LEFT);
											g.drawImage(rightFrames[4], 102, 192, g.TOP | g.LEFT);
											break;
									case 8:g.drawImage(leftFrames[5], 31,194, g.TOP | g.LEFT);
											g.drawImage(rightFrames[5], 107, 195, g.TOP | g.LEFT);
											break;
									case 9:g.drawImage(leftFrames[6], 34,200, g.TOP | g.LEFT);
											g.drawImage(rightFrames[6], 113, 200, g.TOP | g.LEFT);
											break;
									case 10:g.drawImage(leftFrames[7], 35,210, g.TOP | g.LEFT);
											g.drawImage(rightFrames[7], 118, 210, g.TOP | g.LEFT);
											break;
									case 11:g.drawImage(leftFrames[7], 38,225, g.TOP | g.LEFT);
											g.drawImage(rightFrames[7], 114, 225, g.TOP | g.LEFT);
											break;
									case 12:g.drawImage(leftFrames[8], 45,237, g.TOP | g.LEFT);
											g.drawImage(rightFrames[8], 101, 237, g.TOP | g.LEFT);
											break;
									case 13:g.drawImage(leftFrames[9], 48,235, g.TOP | g.LEFT);
											g.drawImage(rightFrames[9], 96, 235, g.TOP | g.LEFT);
											break;
								}
							//frameIndex
						
						if(tick%2==0)
						{
							// Unlike the first part, the motion loops forward only, wrapping from
							// 13 back to 0.
							frameIndex=(frameIndex<13)?(frameIndex+1):0;
							}
						
							switch(direction)
							{
								case 0:
										if(slideOffset<72)
										{
											slideOffset=slideOffset+speed;
										}
										else
										{
											direction=1;
										}	
											
								break;
								case 1:
										if(slideOffset>0)
										{
											slideOffset=slideOffset-speed;
										}
										else
										{
											direction=0;
										}			
								
								break;
								
							}
						}//delay>15
					
					break;
					//2
					case 3:
							// Scrolls 10 pixels per repaint from 60 to 300 (24 repaints).
							if(scrollY<300)
							{
								scrollY=scrollY+10;
								
								}
							else//300
								{
									//unloading previous resources
									//and loading next
									{
										leftFrames=null;
										rightFrames=null;
										caption=null;									
										System.gc();										
										try
										{											
											caption = Image.createImage("/tt3.png");
							leftFrames = new Image[5];
							rightFrames = new Image[5];									
									for(int i = 0; i < leftFrames.length; i++)
									{
										leftFrames[i] = Image.createImage("/l2"+i+".png");
										rightFrames[i] = Image.createImage("/r2"+i+".png");
										}		
								}
								catch(Exception ex)
								{
									System.out.println("Error in image loading"+ex);
								}
								
								
									}
									// Sets up the third part the same way as the second: new
									// frames and caption, a speed per level and a fresh target.
									scrollY=300;
									//Reset Values
									frameIndex=0;moveState=0;delay=0;
									switch(level)
									{
										case 1:speed =8;
										break;
										case 2:speed =9;
										break;
										case 3:speed =12;
											break;
									}
									
									pressTimer=0;pressState=0;
									slideOffset=0;direction=0;
									//Choosing the target position as a multiple of the speed
									targetY=Math.abs(random.nextInt()%((72/speed)+1))*speed;									
									
									phase=4;//Play
								}//300
					break;
					//3
					case 4:
							if(delay<15)
							{
													
							//Training captions					
							delay=delay+1;
							
							g.drawImage(titleBackground, 15, 20, g.TOP | g.LEFT);
							g.drawImage(caption, 60, 50, g.TOP | g.LEFT);
				
							}//delay<15
							
							else
							{
								
								// moveState 0 and 1 draw only the left hand and 2 and 3 only the
								// right. State 5 matches no case, so neither hand is drawn on that
								// repaint.
								switch(moveState)
								{
									//right hand
									case 2:
									case 3:								
							switch(frameIndex)
							{
									case 0:g.drawImage(rightFrames[0], 98, 220, g.TOP | g.LEFT);
											break;
									case 1:g.drawImage(rightFrames[1], 96, 205, g.TOP | g.LEFT);
											break;
									case 2:g.drawImage(rightFrames[1], 96, 195, g.TOP | g.LEFT);
											break;
									case 3:g.drawImage(rightFrames[1], 96, 185, g.TOP | g.LEFT);
											break;
									case 4:g.drawImage(rightFrames[0], 99, 185, g.TOP | g.LEFT);
											break;
									case 5:g.drawImage(rightFrames[1], 96, 185, g.TOP | g.LEFT);
											break;
									case 6:g.drawImage(rightFrames[2], 89, 160, g.TOP | g.LEFT);
											break;
									case 7:g.drawImage(rightFrames[2], 89, 150, g.TOP | g.LEFT);
											break;
									case 8:g.drawImage(rightFrames[2], 89, 130, g.TOP | g.LEFT);
											break;
									case 9:g.drawImage(rightFrames[2], 89, 120, g.TOP | g.LEFT);
											break;
									case 10:g.drawImage(rightFrames[3], 89, 115, g.TOP | g.LEFT);
											break;
									case 11:g.drawImage(rightFrames[2], 89, 120, g.TOP | g.LEFT);
											break;
									case 12:g.drawImage(rightFrames[4], 92, 140, g.TOP | g.LEFT);
											break;
									case 13:g.drawImage(rightFrames[4], 92, 130, g.TOP | g.LEFT);
											break;
									case 14:g.drawImage(rightFrames[4], 92, 134, g.TOP | g.LEFT);
											break;
									case 15:g.drawImage(rightFrames[4], 90, 150, g.TOP | g.LEFT);
											break;
								}//switch
								break;
							
							case 0:case 1: //left hand
									switch(frameIndex)
									{
									case 0:g.drawImage(leftFrames[0],-65, 220, g.TOP | g.LEFT);
											break;
									case 1:g.drawImage(leftFrames[1],-64, 205, g.TOP | g.LEFT);
											break;
									case 2:g.drawImage(leftFrames[1],-64, 195, g.TOP | g.LEFT);
											break;
									case 3:g.drawImage(leftFrames[1],-64, 185, g.TOP | g.LEFT);
											break;
									case 4:g.drawImage(leftFrames[0],-64, 185, g.TOP | g.LEFT);
											break;
									case 5:g.drawImage(leftFrames[1],-64, 185, g.TOP | g.LEFT);
											break;
									case 6:g.drawImage(leftFrames[2],-69, 160, g.TOP | g.LEFT);
											break;
									case 7:g.drawImage(leftFrames[2],-69, 150, g.TOP | g.LEFT);
											break;
									case 8:g.drawImage(leftFrames[2],-69, 130, g.TOP | g.LEFT);
											break;
									case 9:g.drawImage(leftFrames[2],-69, 120, g.TOP | g.LEFT);
											break;
									case 10:g.drawImage(leftFrames[3],-69, 115, g.TOP | g.LEFT);
											break;
									case 11:g.drawImage(leftFrames[2],-69, 120, g.TOP | g.LEFT);
											break;
									case 12:g.drawImage(leftFrames[4],-71, 140, g.TOP | g.LEFT);
											break;
									case 13:g.drawImage(leftFrames[4],-72, 134, g.TOP | g.LEFT);
											break;
									case 14:g.drawImage(leftFrames[4],-71, 140, g.TOP | g.LEFT);
											break;
									case 15:g.drawImage(leftFrames[4],-70, 150, g.TOP | g.LEFT);
											break;
								}//frameIndex
							}//moveState
						
						if(tick%2==0)
						{
							// Cycle: 0 raises the left hand to 15, 1 lowers it to 0, 5 spends one
							// even tick, 2 raises the right hand, 3 lowers it, then back to 0.
							switch(moveState)
							{
							case 0:
								if(frameIndex<15)
									{		frameIndex=frameIndex+1;
										
										
										}
								else//15
								{	
									moveState=1;
									
									}
								break;	
							case 1 :
								if(frameIndex>0)
								{
									frameIndex=frameIndex-1;
								}
								else//0
									moveState=5;
								break;
							case 5:
									
									moveState=2;
								break;	
							case 2:
								if(frameIndex<15)
								{
									frameIndex=frameIndex+1;
								}
								else//15
								{
									
									moveState=3;
								}
								break;
							case 3:
								if(frameIndex>0)
								{
									frameIndex=frameIndex-1;
								}
								else//0
								{
									moveState=0;
								}
							
								
								break;
							}//move
							
							
							}//tick
								
							switch(direction)
							{
								case 0:
										if(slideOffset<72)
										{
											slideOffset=slideOffset+speed;
										}
										else
										{
											direction=1;
										}	
											
								break;
								case 1:
										if(slideOffset>0)
										{
											slideOffset=slideOffset-speed;
										}
										else
										{
											direction=0;
										}			
								
								break;
								
							}
					
							}//delay else move	
					
					break;
				}//switch
					//Shelf 
					g.drawImage(panel, width, 0, g.TOP | g.RIGHT);
					
					// targetY 0..72 is scaled to 0..112 pixels below y=12; for example, targetY 36
					// gives 36*112/72 + 12 = 68.
					switch(pressState)
					{
						
						case 0:
								//Target pointer position
								g.drawImage(pointer, 202, ((targetY*112)/72) + 12, g.TOP | g.LEFT);
						break;
						// A hit covers the pointer with a black bar for six repaints.
						case 1:
								//Hit zone
								g.setColor(0, 0, 0);
								g.fillRect(202, ((targetY*112)/72) + 12, 15, 6);
								
								if(pressTimer<5)
								{
									pressTimer++;
									}
								else
								{
									pressTimer=0;pressState=0;
								}
								
						break;
						// A miss leaves the pointer as it was for the same six repaints, which
						// still blocks presses.
						case 2:
								g.drawImage(pointer, 202, ((targetY*112)/72) + 12, g.TOP | g.LEFT);
								if(pressTimer<5)
								{
									pressTimer++;
								}
								else
								{
									pressTimer=0;pressState=0;
								}
						break;
					}//press state	
					//Ensuring the hits do not cross the lower bound - 0
					if(hits<0){hits=0;}
					// The arrow uses the opposite scale, 123 - slideOffset*112/72, so it lines up
					// with the pointer exactly when 72-slideOffset equals targetY. For example,
					// slideOffset 24 gives 123-37 = 86, and targetY 48 gives 74+12 = 86.
					g.drawImage(arrow1, 195, 123-(((slideOffset*112)/72)) , g.TOP | g.LEFT);
					
					// Progress marker: it rises from y=280 at 0 hits to 226 at targetHits; 15 of
					// 45 hits gives 280 - 54*15/45 = 262.
					g.drawImage(arrow2, 200, 280-(54*(hits)/targetHits), g.TOP | g.LEFT);
					
					//timeleft
					TextRenderer.drawText(g, ""+timeLeft ,209,182 ,20, TextRenderer.font);
						
					//Score
					TextRenderer.drawText(g, ""+score,209, 158, 20, TextRenderer.font);
				//timer
				if(tick%10==0)
				switch(phase)
				{
						case 0:
						case 2:
						case 4:
					if(timeLeft>0)
					{
						//Wait until the title is gone before the time runs
						if(delay>=15)
							timeLeft=timeLeft-1;
						// Each part ends when the shared countdown hits its boundary, 120, 60 or
						// 0, which switches to the next scroll phase or the result.
						switch(phase)
						{
							case 0:if(timeLeft==120)
									phase=1;		
							break;
							case 2:if(timeLeft==60)
									phase=3;
							break;
							case 4:if(timeLeft==0)
										phase=5;
							break;
						}
					}//timeout
				break;
			}//switchphase	
				
			//Scrolls the result screen in
				if(phase==5)
				{
					// The result is decided by hits when time runs out: only exactly targetHits
					// counts as passing, and misses made after reaching it lower hits again.
					g.drawImage(background, 0, -300+panelY, g.TOP | g.LEFT);
						if(hits==targetHits)
						{
						if(level<3)
						{
							// Each outcome first slides the background down for 30 repaints, then
							// counts endTimer to 50 while drawing its text.
							if(panelY<300)
							{
								panelY=panelY+10;
								}
							else
							{
								if(endTimer<50)
								{
									endTimer=endTimer+1;
								}//<50
								TextRenderer.drawText(g, "Level Completed", game.screenWidth/2, game.screenHeight/2 - 30, 20, TextRenderer.font);
								TextRenderer.drawText(g, "Good work!", game.screenWidth/2, game.screenHeight/2 - 20, 20, TextRenderer.font);
								TextRenderer.drawText(g, "Try your hand at", game.screenWidth/2, game.screenHeight/2 - 10, 20, TextRenderer.font);
								TextRenderer.drawText(g, "the next level.", game.screenWidth/2, game.screenHeight/2, 20, TextRenderer.font);
								TextRenderer.drawText(g, "Score: "+score, game.screenWidth/2, game.screenHeight/2 + 20, 20, TextRenderer.font);	
								
								}//300
						//<3
					}
					else
					{
						if(panelY<300)
							{
								panelY=panelY+10;
								}
							else
							{
								if(endTimer<50)
								{
									endTimer=endTimer+1;
								}//<50
							
							TextRenderer.drawText(g, "Marvelous job!", game.screenWidth/2, game.screenHeight/2 - 36, 20, TextRenderer.font);
							TextRenderer.drawText(g, "You're charmed", game.screenWidth/2, game.screenHeight/2 - 24, 20, TextRenderer.font);
							TextRenderer.drawText(g, "the clientele with", game.screenWidth/2, game.screenHeight/2 - 12, 20, TextRenderer.font);
							TextRenderer.drawText(g, "your magic fingers!", game.screenWidth/2, game.screenHeight/2, 20, TextRenderer.font);
							TextRenderer.drawText(g, "Score: "+score, game.screenWidth/2, game.screenHeight/2 + 20, 20, TextRenderer.font);
							}//pY
						}//level 3
					}			
					else//level fail
					{
						if(panelY<300)
						{
									panelY=panelY+10;
								}
						else
						{
									if(endTimer<50)
									{
										endTimer=endTimer+1;
									}//<50
									TextRenderer.drawText(g, "Looks like your", game.screenWidth/2, game.screenHeight/2 - 36, 20, TextRenderer.font);
									TextRenderer.drawText(g, "magic didn't", game.screenWidth/2, game.screenHeight/2 - 24, 20, TextRenderer.font);
									TextRenderer.drawText(g, "work this time.", game.screenWidth/2, game.screenHeight/2 - 12, 20, TextRenderer.font);
									TextRenderer.drawText(g, "Try again", game.screenWidth/2, game.screenHeight/2, 20, TextRenderer.font);
									TextRenderer.drawText(g, "Score: "+score, game.screenWidth/2, game.screenHeight/2 + 20, 20, TextRenderer.font);
							
								}//pY
						}
					}
				
					break;
					// The level background stays on screen until a fire key switches to screen
					// 120.
					case 1:
					g.setColor(255,0,0);
					g.drawImage(levelBackground, 0, 0, g.TOP | g.LEFT);
					break;
				//Level completed screen
				case 2:
				{
						g.setColor(163, 102, 42);
						g.fillRect(0, 0, 250, 320);
						g.setColor(255, 255, 255);
					g.drawImage(menuBackground, 0, 0, g.TOP | g.LEFT);	
					TextRenderer.drawText(g, "Level Completed", game.screenWidth/2, game.screenHeight/2 - 36, 20, TextRenderer.font);
					TextRenderer.drawText(g, "Good work!", game.screenWidth/2, game.screenHeight/2 - 24, 20, TextRenderer.font);
					TextRenderer.drawText(g, "Try your hand at", game.screenWidth/2, game.screenHeight/2 - 12, 20, TextRenderer.font);
					TextRenderer.drawText(g, "the next level.", game.screenWidth/2, game.screenHeight/2, 20, TextRenderer.font);
					TextRenderer.drawText(g, "Score: "+score, game.screenWidth/2, game.screenHeight/2 + 20, 20, TextRenderer.font);
					}
					break;
				// This loading step draws nothing. It frees the game images, loads the menu
				// background and moves straight to screen 2, which draws from the next repaint.
				case 22:
						//unload.
						backLayer1 = null;
						backLayer2 = null;								
						panel = null;
						arrow1 = null;
						arrow2 = null;
						pointer = null;
						System.gc();
							try
							{
								menuBackground = Image.createImage("/menubg.png");
					}
					catch(Exception ex)
					{
						System.out.println("Error in image loading"+ex);
					}
					
					screen=2;
						break;
				// Swaps the menu background for the current level's background, then moves to
				// screen 1 for the next repaint.
				case 221: menuBackground= null;
						System.gc();
						try
							{
								switch(level)
								{
									case 1:levelBackground = Image.createImage("/lvbg1.png");
									break;
									case 2:levelBackground = Image.createImage("/lvbg2.png");
									break;
									case 3:levelBackground = Image.createImage("/lvbg3.png");
									
									break;
								}
					}
					catch(Exception ex)
					{
						System.out.println("Error in image loading"+ex);
					}
					
					this.screen=1;
						break;
				//Loading the game images
				case 120:	
					levelBackground= null;
						System.gc();
						try
							{
											backLayer1 = Image.createImage("/g1.png");
											backLayer2 = Image.createImage("/g2.png");
											panel = Image.createImage("/panel.png");
											arrow1 = Image.createImage("/arr1.png");
											arrow2 = Image.createImage("/arr2.png");
											pointer = Image.createImage("/pp.png");
											
											caption = Image.createImage("/tt1.png");
											titleBackground = Image.createImage("/tbg.png");
									leftFrames = new Image[5];
									rightFrames = new Image[5];									
									for(int i = 0; i < leftFrames.length; i++)
									{
										leftFrames[i] = Image.createImage("/l0"+i+".png");
										rightFrames[i] = Image.createImage("/r0"+i+".png");
										}
					}
					catch(Exception ex)
					{
						System.out.println("Error in image loading"+ex);
					}
					System.gc();
					
					// Levels outside 1 to 3 would leave speed at its old value; at 0, the target
					// computation below would divide by zero.
					switch(level)
					{
						case 1:speed =4;
						break;
						case 2:speed =6;
						break;
						case 3:speed =8;
							break;
					}
					//Choosing the target position as a multiple of the speed
					targetY=Math.abs(random.nextInt()%((72/speed)+1))*speed;			
					
					slideOffset=0;direction=0;
					pressTimer=0;pressState=0;
					
					this.screen=0;
					break;
			}//switch	
		}//paused
		
		else
		{
			//No Sound
			if(game.soundState==0)
			{
				// Stopping the music is attempted on every paused repaint; any failure is ignored.
				try{game.musicPlayer.stop();
				}
				catch(Exception e){}
			}
			g.setColor(200,200,200);			
			// The banner is a 20-pixel grey strip across the middle of the screen.
			g.fillRect(0, height/2 - 10, width, 20);
			g.setColor(0, 0, 0);
			g.drawString("PAUSED", width/2, height/2 - 6, Graphics.TOP | Graphics.HCENTER);
			}
			//Clean Status bar
			
			g.setColor(0, 0, 0);
			// Drawn in every state, paused or not, covering the bottom 20 pixels.
			g.fillRect(0, 300, 250, 20);
	}//paint
	
	//This function is used to process the keys
	public final void keyPressed(int key)
	{
		// Key codes -7, -6, -5, -4 and -2 are raw device codes handled next to the matching
		// standard keys.
		switch (key)
		{
			//Right soft button and # toggle the pause
			case -7:
			case KEY_POUND:
			{
				// Only flips the flag; paint then starts or stops the music and either resumes or
				// shows the banner.
				paused = !paused;
				repaint();
			}
			break;
			case KEY_NUM5:
			case -5: 
			{
			if(!paused)
			{
				switch(screen)
				{
					// During play, a press scores only after the title has gone and the previous
					// feedback has ended.
					case 0:
				if(phase<5)
				{
					//Wait for the title to be gone and the last press to be shown
					if(delay>=15 && pressState==0){
				// Hits stop rising at targetHits. Each hit raises streak, and the fifth in a row
				// adds 100 to score and resets streak, so score grows only through streaks.
				if(72-slideOffset==targetY) 
					{
					if(hits<targetHits)
							hits=hits+1;
							if(streak<4)
							streak=streak+1;
							else
							{
								streak=0;score=score+100;
								
								}
						pressState=1;				
					}
					else
					{
						//Handling selection failures
						switch(level)
						{
							// A miss costs as many hits as the level number and breaks the streak;
							// paint raises hits back to 0 if it goes negative.
							case 1:hits=hits-1;
							break;
							case 2:hits=hits-2;
							break;
							case 3:hits=hits-3;
							break;
						}
						streak=0;
						pressState=2;
						}
					}
					
				}
				else
				{
					// On a passing result for levels 1 and 2, a press moves on at once without
					// waiting for endTimer. The last level and a fail wait until endTimer reaches
					// 50.
					if(hits==targetHits)
					{						
						//level completed
						if(level<3)
						{
							this.level++;
							resetLevel();
							this.screen=221;

						}
						else
						{							
							if(this.endTimer==50)finishGame();
						}
					}//hits
					else
					{
						//Level fail
						if(this.endTimer==50)failLevel();
						}
				}	
				
				break;
				// From the level background, a press starts loading the game images.
				case 1:this.screen=120;//New level
				
				break;
				// Screen 2 advances to the next level, or ends the game after level 3.
				case 2:
					if(level<3)
					{
						this.level++;
						resetLevel();
						this.screen=221;
						}
						else
						{
							finishGame();
							}		
				
				break;
			}			
			}
				}
				break;
			// These number keys and the -2 and -4 codes reach empty blocks, so pressing them
			// changes nothing.
			case KEY_NUM0:	
			{
				if(!paused)
				{
				}
			}
			break;
			case KEY_NUM1:
			{
				if(!paused)
				{
				}
				break;
			}
			case KEY_NUM2:
			{
				if(!paused)
				{
				}
				break;
			}
			case KEY_NUM3:				
			{
				if(!paused)
				{
				}
				break;
			}
			case KEY_NUM4:				
			{
				if(!paused)
				{
				}
				break;
			}
			case KEY_NUM8:				
			case -2:	
			{
				if(!paused)
				{
				}
				
				break;
			}
			case KEY_NUM6:
			case -4: 
			{
				if(!paused)
				{
				}
				
				break;
			}
			case KEY_NUM7:
			{
				if(!paused)
				{
				}
				
				break;
			}
			case KEY_NUM9:
			{
				if(!paused)
				{
				}
				
				break;
			}
			case KEY_STAR:
			case -6: 
			{
				//This case handles the left soft button
				//If it is not paused then go to menu
				if(!paused)
				{
				// State 15 brings up the pause menu.
				MagicFingers.state=15;
				
				// Switching to the menu canvas leaves this canvas's state as it is, so returning
				// resumes the same level.
				game.display.setCurrent(game.menuCanvas);
				
				}
			}
			break;
		}//eo key -switch
	}//keyPressed
	
	/**
	 * Hands the midlet state 18 and shows the menu canvas.
	 */
	private void finishGame()
	{
		MagicFingers.state=18;		
				game.display.setCurrent(game.menuCanvas);
			}

	/**
	 * Hands the midlet state 16 and shows the menu canvas.
	 */
	private void failLevel()
	{
		MagicFingers.state=16;		
				game.display.setCurrent(game.menuCanvas);
	}

	/**
	 * Restores per-level state to the start of phase 0 with 180 time units. score, level, speed
	 * and screen are left alone, so score carries across levels and the caller must still set
	 * screen.
	 */
	public final void resetLevel()
	{
							panelY=0;scrollY=0;tick=0;
							direction=0;pressState=0;
							
							timeLeft=180;
							moveState=0;frameIndex=0;delay=0;phase=0;
							hits=0;
							streak=0;
							// targetY 0 is only a placeholder; the screen 120 setup picks the real
							// target.
							pressTimer=0;targetY=0;
							slideOffset=0;direction=0;
							endTimer=0;
	}

		//This function is useful in updating the canvas
		public final void refresh()
		{
					//Repaints canvas
		repaint();
		}//Refresh
		
		
}//GameCanvas
